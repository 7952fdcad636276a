// Stand-in for Minecraft's net.minecraft.core.Direction: the six block faces with their axes.
package net.minecraft.core;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.util.*;

public enum Direction implements StringRepresentable {
  DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

  private static final List<Direction> BY_2D = List.of(SOUTH, WEST, NORTH, EAST);
  private final int x, y, z;

  Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

  public int get2DDataValue() { return BY_2D.indexOf(this); }
  public Axis getAxis() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }
  public Direction getOpposite() { return values()[ordinal() ^ 1]; }
  public int getStepX() { return x; }
  public int getStepY() { return y; }
  public int getStepZ() { return z; }
  public String getName() { return name().toLowerCase(Locale.ROOT); }
  public String getSerializedName() { return getName(); }
  public String toString() { return getName(); }
  public static Direction from2DDataValue(int i) { return BY_2D.get(Math.abs(i % 4)); }
  public static Direction fromYRot(double yRot) { return from2DDataValue(Mth.floor(yRot / 90.0 + 0.5) & 3); }
  public static Direction getNearest(double x, double y, double z) {
    Direction best = NORTH;
    double max = Float.MIN_VALUE;
    for (Direction d : values()) if (x * d.x + y * d.y + z * d.z > max) { max = x * d.x + y * d.y + z * d.z; best = d; }
    return best;
  }

  /**
   * Axis keeps the default enum toString in this stub, giving "X", while Minecraft's Axis.toString
   * gives the lower-case name, "x".
   */
  public enum Axis implements StringRepresentable {
    X, Y, Z;

    public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
  }

  public enum Plane implements Iterable<Direction>, Predicate<Direction> {
    HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);

    private final List<Direction> faces;

    Plane(Direction... faces) { this.faces = List.of(faces); }

    public boolean test(Direction d) { return faces.contains(d); }
    public Iterator<Direction> iterator() { return faces.iterator(); }
  }
}
