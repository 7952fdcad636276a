// Stand-in for Minecraft's net.minecraft.world.phys.Vec3: immutable double vector with real math.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class Vec3 implements Position {
  private static final float DEG = (float) (Math.PI / 180.0);
  public static final Vec3 ZERO = new Vec3(0, 0, 0);
  public final double x;
  public final double y;
  public final double z;

  public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
  public Vec3(org.joml.Vector3f v) { this(v.x(), v.y(), v.z()); }

  public static Vec3 atCenterOf(Vec3i p) { return new Vec3(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5); }
  public static Vec3 directionFromRotation(float xRot, float yRot) {
    float cy = (float) Math.cos(-yRot * DEG - Math.PI), sy = (float) Math.sin(-yRot * DEG - Math.PI);
    float cx = (float) -Math.cos(-xRot * DEG), sx = (float) Math.sin(-xRot * DEG);
    return new Vec3(sy * cx, sx, cy * cx);
  }

  public double x() { return x; }
  public double y() { return y; }
  public double z() { return z; }
  public Vec3 add(Vec3 o) { return add(o.x, o.y, o.z); }
  public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
  public Vec3 subtract(Vec3 o) { return add(-o.x, -o.y, -o.z); }
  public Vec3 subtract(double dx, double dy, double dz) { return add(-dx, -dy, -dz); }
  public Vec3 scale(double f) { return multiply(f, f, f); }
  public Vec3 multiply(Vec3 o) { return multiply(o.x, o.y, o.z); }
  public Vec3 multiply(double fx, double fy, double fz) { return new Vec3(x * fx, y * fy, z * fz); }
  public Vec3 normalize() {
    double l = length();
    return l < 1.0E-4 ? ZERO : new Vec3(x / l, y / l, z / l);
  }
  public double dot(Vec3 o) { return x * o.x + y * o.y + z * o.z; }
  public Vec3 cross(Vec3 o) { return new Vec3(y * o.z - z * o.y, z * o.x - x * o.z, x * o.y - y * o.x); }
  public double length() { return Math.sqrt(lengthSqr()); }
  public double lengthSqr() { return x * x + y * y + z * z; }
  public double horizontalDistance() { return Math.sqrt(x * x + z * z); }
  public double horizontalDistanceSqr() { return x * x + z * z; }
  public double distanceTo(Vec3 o) { return Math.sqrt(distanceToSqr(o)); }
  public double distanceToSqr(Vec3 o) { return distanceToSqr(o.x, o.y, o.z); }
  public double distanceToSqr(double px, double py, double pz) {
    double dx = px - x, dy = py - y, dz = pz - z;
    return dx * dx + dy * dy + dz * dz;
  }
  public Vec3 lerp(Vec3 o, double t) { return new Vec3(x + t * (o.x - x), y + t * (o.y - y), z + t * (o.z - z)); }

  @Override
  public boolean equals(Object o) {
    return this == o || o instanceof Vec3 v && Double.compare(v.x, x) == 0 && Double.compare(v.y, y) == 0 && Double.compare(v.z, z) == 0;
  }
  @Override
  public int hashCode() { return java.util.Objects.hash(x, y, z); }
  @Override
  public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
