// Stand-in for Minecraft's net.minecraft.core.Vec3i: an integer vector.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
  private int x, y, z;

  public Vec3i(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

  public int getX() { return x; }
  public int getY() { return y; }
  public int getZ() { return z; }
  protected void setX(int x) { this.x = x; }
  protected void setY(int y) { this.y = y; }
  protected void setZ(int z) { this.z = z; }
  public boolean equals(Object o) { return o instanceof Vec3i v && x == v.x && y == v.y && z == v.z; }
  public int hashCode() { return (y + z * 31) * 31 + x; }
  public int compareTo(Vec3i o) { return y != o.y ? Integer.compare(y, o.y) : z != o.z ? Integer.compare(z, o.z) : Integer.compare(x, o.x); }
  /**
   * Prints the form [1, 2, 3] here, while Minecraft's Vec3i prints the class name followed by
   * {x=1, y=2, z=3}.
   */
  public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
