// Stand-in for Minecraft's net.minecraft.core.Direction: the six block faces with their axes and rotations.
package net.minecraft.core;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.util.*;
import org.joml.Vector3f;

public enum Direction implements StringRepresentable {
  DOWN(1, -1, "down", AxisDirection.NEGATIVE, Axis.Y, 0, -1, 0),
  UP(0, -1, "up", AxisDirection.POSITIVE, Axis.Y, 0, 1, 0),
  NORTH(3, 2, "north", AxisDirection.NEGATIVE, Axis.Z, 0, 0, -1),
  SOUTH(2, 0, "south", AxisDirection.POSITIVE, Axis.Z, 0, 0, 1),
  WEST(5, 1, "west", AxisDirection.NEGATIVE, Axis.X, -1, 0, 0),
  EAST(4, 3, "east", AxisDirection.POSITIVE, Axis.X, 1, 0, 0);

  private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
  private final int oppositeIndex;
  private final int data2d;
  private final String name;
  private final AxisDirection axisDirection;
  private final Axis axis;
  private final Vec3i normal;

  Direction(int opposite, int data2d, String name, AxisDirection dir, Axis axis, int x, int y, int z) {
    this.oppositeIndex = opposite;
    this.data2d = data2d;
    this.name = name;
    this.axisDirection = dir;
    this.axis = axis;
    this.normal = new Vec3i(x, y, z);
  }

  public int get2DDataValue() { return data2d; }
  public Axis getAxis() { return axis; }
  public Direction getOpposite() { return values()[oppositeIndex]; }
  public int getStepX() { return normal.getX(); }
  public int getStepY() { return normal.getY(); }
  public int getStepZ() { return normal.getZ(); }
  public String getName() { return name; }
  @Override public String getSerializedName() { return name; }
  @Override public String toString() { return name; }

  public static Direction from2DDataValue(int i) { return BY_2D[Math.abs(i % 4)]; }
  public static Direction fromYRot(double yRot) { return from2DDataValue(Mth.floor(yRot / 90.0 + 0.5) & 3); }
  public static Direction get(AxisDirection dir, Axis axis) {
    for (Direction d : values()) if (d.axisDirection == dir && d.axis == axis) return d;
    throw new IllegalArgumentException("No such direction: " + dir + " " + axis);
  }
  public static Direction getNearest(double x, double y, double z) {
    Direction best = NORTH;
    double max = Float.MIN_VALUE;
    for (Direction d : values()) {
      double dot = x * d.getStepX() + y * d.getStepY() + z * d.getStepZ();
      if (dot > max) { max = dot; best = d; }
    }
    return best;
  }
  public static Stream<Direction> stream() { return Arrays.stream(values()); }

  public enum Axis implements StringRepresentable, Predicate<Direction> {
    X, Y, Z;

    public String getName() { return name().toLowerCase(); }
    @Override public String getSerializedName() { return getName(); }
    public int choose(int x, int y, int z) { return this == X ? x : this == Y ? y : z; }
    public double choose(double x, double y, double z) { return this == X ? x : this == Y ? y : z; }
    @Override public boolean test(Direction d) { return d != null && d.getAxis() == this; }
  }

  public enum AxisDirection {
    POSITIVE(1), NEGATIVE(-1);

    private final int step;

    AxisDirection(int step) { this.step = step; }

  }

  public enum Plane implements Iterable<Direction>, Predicate<Direction> {
    HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);

    private final Direction[] faces;

    Plane(Direction... faces) { this.faces = faces; }

    @Override public boolean test(Direction d) { return Arrays.asList(faces).contains(d); }
    @Override public Iterator<Direction> iterator() { return Arrays.asList(faces).iterator(); }
    public Stream<Direction> stream() { return Arrays.stream(faces); }
  }
}
