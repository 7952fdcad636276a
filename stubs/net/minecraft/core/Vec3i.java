// Stand-in for Minecraft's net.minecraft.core.Vec3i: an integer vector.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
  public static final Vec3i ZERO = new Vec3i(0, 0, 0);
  private int x;
  private int y;
  private int z;

  public Vec3i(int x, int y, int z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public int getX() { return x; }
  public int getY() { return y; }
  public int getZ() { return z; }
  protected Vec3i setX(int x) { this.x = x; return this; }
  protected Vec3i setY(int y) { this.y = y; return this; }
  protected Vec3i setZ(int z) { this.z = z; return this; }

  public Vec3i offset(int dx, int dy, int dz) { return new Vec3i(x + dx, y + dy, z + dz); }
  public Vec3i offset(Vec3i v) { return offset(v.getX(), v.getY(), v.getZ()); }
  public Vec3i subtract(Vec3i v) { return offset(-v.getX(), -v.getY(), -v.getZ()); }
  public Vec3i multiply(int s) { return new Vec3i(x * s, y * s, z * s); }
  public Vec3i above() { return relative(Direction.UP, 1); }
  public Vec3i below() { return relative(Direction.DOWN, 1); }
  public Vec3i relative(Direction d, int n) { return offset(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n); }
  public int get(Direction.Axis axis) { return axis.choose(x, y, z); }

  @Override public boolean equals(Object o) { return this == o || o instanceof Vec3i v && x == v.getX() && y == v.getY() && z == v.getZ(); }
  @Override public int hashCode() { return (y + z * 31) * 31 + x; }
  @Override public int compareTo(Vec3i o) {
    return y != o.getY() ? Integer.compare(y, o.getY()) : z != o.getZ() ? Integer.compare(z, o.getZ()) : Integer.compare(x, o.getX());
  }
  @Override public String toString() { return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
