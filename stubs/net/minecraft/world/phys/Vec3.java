// Stand-in for Minecraft's net.minecraft.world.phys.Vec3: immutable double vector with real math.
package net.minecraft.world.phys;

import java.util.*;
import net.minecraft.core.*;

public class Vec3 implements Position {
  public static final Vec3 ZERO = new Vec3(0, 0, 0);
  public final double x, y, z;

  public Vec3(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }
  public static Vec3 directionFromRotation(float xRot, float yRot) {
    // Uses exact double trigonometry; Minecraft uses its float sine table, so results can differ
    // slightly.
    double yaw = Math.toRadians(-yRot) - Math.PI, pitch = Math.toRadians(-xRot), c = -Math.cos(pitch);
    return new Vec3(Math.sin(yaw) * c, Math.sin(pitch), Math.cos(yaw) * c);
  }
  public double x() { return x; }
  public double y() { return y; }
  public double z() { return z; }
  public Vec3 add(Vec3 o) { return add(o.x, o.y, o.z); }
  public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
  public Vec3 subtract(Vec3 o) { return add(-o.x, -o.y, -o.z); }
  public Vec3 subtract(double dx, double dy, double dz) { return add(-dx, -dy, -dz); }
  public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
  public Vec3 normalize() {
    double l = length();
    return l < 1.0E-4 ? ZERO : scale(1 / l);
  }
  public double dot(Vec3 o) { return x * o.x + y * o.y + z * o.z; }
  public Vec3 cross(Vec3 o) { return new Vec3(y * o.z - z * o.y, z * o.x - x * o.z, x * o.y - y * o.x); }
  public double length() { return Math.sqrt(lengthSqr()); }
  public double lengthSqr() { return dot(this); }
  public double horizontalDistance() { return Math.sqrt(x * x + z * z); }
  public double distanceTo(Vec3 o) { return Math.sqrt(distanceToSqr(o)); }
  public double distanceToSqr(Vec3 o) { return distanceToSqr(o.x, o.y, o.z); }
  public double distanceToSqr(double px, double py, double pz) { return new Vec3(px - x, py - y, pz - z).lengthSqr(); }
  public Vec3 lerp(Vec3 o, double t) { return new Vec3(x + t * (o.x - x), y + t * (o.y - y), z + t * (o.z - z)); }

  public boolean equals(Object o) { return o instanceof Vec3 v && Double.compare(v.x, x) == 0 && Double.compare(v.y, y) == 0 && Double.compare(v.z, z) == 0; }
  public int hashCode() { return Objects.hash(x, y, z); }
  public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
