// Stand-in for Minecraft's net.minecraft.world.phys.AABB: axis-aligned box with real math.
package net.minecraft.world.phys;

import java.util.*;
import net.minecraft.core.*;

public class AABB {
  public static final AABB INFINITE = new AABB(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY,
    Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
  public final double minX, minY, minZ, maxX, maxY, maxZ;

  public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
    minX = Math.min(x1, x2);
    minY = Math.min(y1, y2);
    minZ = Math.min(z1, z2);
    maxX = Math.max(x1, x2);
    maxY = Math.max(y1, y2);
    maxZ = Math.max(z1, z2);
  }
  public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }
  public AABB(BlockPos p) { this(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }

  public double getXsize() { return maxX - minX; }
  public double getYsize() { return maxY - minY; }
  public double getZsize() { return maxZ - minZ; }
  public Vec3 getCenter() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }
  public AABB inflate(double d) { return inflate(d, d, d); }
  public AABB inflate(double x, double y, double z) { return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z); }
  public AABB deflate(double d) { return inflate(-d); }
  public AABB expandTowards(Vec3 v) {
    return new AABB(minX + Math.min(v.x, 0), minY + Math.min(v.y, 0), minZ + Math.min(v.z, 0), maxX + Math.max(v.x, 0), maxY + Math.max(v.y, 0), maxZ + Math.max(v.z, 0));
  }
  public AABB move(double x, double y, double z) { return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
  public AABB move(Vec3 v) { return move(v.x, v.y, v.z); }
  public AABB move(BlockPos p) { return move(p.getX(), p.getY(), p.getZ()); }
  public AABB minmax(AABB o) {
    return new AABB(Math.min(minX, o.minX), Math.min(minY, o.minY), Math.min(minZ, o.minZ), Math.max(maxX, o.maxX), Math.max(maxY, o.maxY), Math.max(maxZ, o.maxZ));
  }
  public boolean intersects(AABB o) { return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ; }
  public boolean contains(Vec3 v) { return v.x >= minX && v.x < maxX && v.y >= minY && v.y < maxY && v.z >= minZ && v.z < maxZ; }

  /**
   * A ray starting inside the box hits at its start here, at t 0, whereas Minecraft finds only
   * faces the ray enters through and returns empty.
   */
  public Optional<Vec3> clip(Vec3 from, Vec3 to) {
    double t = clipTime(from, to);
    return t < 0 ? Optional.empty() : Optional.of(from.lerp(to, t));
  }
  private double clipTime(Vec3 from, Vec3 to) {
    double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ}, o = {from.x, from.y, from.z}, d = {to.x - from.x, to.y - from.y, to.z - from.z};
    double t0 = 0, t1 = 1;
    for (int i = 0; i < 3; i++) {
      if (Math.abs(d[i]) < 1e-12) {
        if (o[i] < lo[i] || o[i] > hi[i]) return -1;
        continue;
      }
      double a = (lo[i] - o[i]) / d[i], b = (hi[i] - o[i]) / d[i];
      t0 = Math.max(t0, Math.min(a, b));
      t1 = Math.min(t1, Math.max(a, b));
      if (t0 > t1) return -1;
    }
    return t0;
  }
  public static BlockHitResult clip(Iterable<AABB> boxes, Vec3 from, Vec3 to, BlockPos pos) {
    double best = 2;
    AABB hit = null;
    for (AABB a : boxes) {
      double t = a.move(pos).clipTime(from, to);
      if (t >= 0 && t < best) {
        best = t;
        hit = a.move(pos);
      }
    }
    if (hit == null) return null;
    Vec3 at = from.lerp(to, best);
    double[] gaps = {at.x - hit.minX, hit.maxX - at.x, at.y - hit.minY, hit.maxY - at.y, at.z - hit.minZ, hit.maxZ - at.z};
    Direction[] faces = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
    int face = 5;
    // Takes the first face, in west, east, down, up, north order, whose plane is within 1e-7 of
    // the hit point, else south; Minecraft uses the face the ray entered, so at edges and corners
    // the two can differ.
    for (int i = 0; i < 5; i++) if (Math.abs(gaps[i]) < 1e-7) { face = i; break; }
    return new BlockHitResult(at, faces[face], pos, hit.contains(from));
  }

  public boolean equals(Object o) {
    return o instanceof AABB b && b.minX == minX && b.minY == minY && b.minZ == minZ && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ;
  }
  public int hashCode() { return Objects.hash(minX, minY, minZ, maxX, maxY, maxZ); }
  public String toString() { return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
