// Stand-in for Minecraft's net.minecraft.world.phys.AABB: axis-aligned box with real math.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;

public class AABB {
  public final double minX;
  public final double minY;
  public final double minZ;
  public final double maxX;
  public final double maxY;
  public final double maxZ;

  public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
    minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
    maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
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
  public AABB expandTowards(Vec3 v) { return expandTowards(v.x, v.y, v.z); }
  public AABB expandTowards(double x, double y, double z) {
    return new AABB(x < 0 ? minX + x : minX, y < 0 ? minY + y : minY, z < 0 ? minZ + z : minZ,
      x > 0 ? maxX + x : maxX, y > 0 ? maxY + y : maxY, z > 0 ? maxZ + z : maxZ);
  }
  public AABB move(double x, double y, double z) { return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
  public AABB move(Vec3 v) { return move(v.x, v.y, v.z); }
  public AABB move(BlockPos p) { return move(p.getX(), p.getY(), p.getZ()); }
  public AABB minmax(AABB o) {
    return new AABB(Math.min(minX, o.minX), Math.min(minY, o.minY), Math.min(minZ, o.minZ),
      Math.max(maxX, o.maxX), Math.max(maxY, o.maxY), Math.max(maxZ, o.maxZ));
  }
  public boolean intersects(AABB o) { return intersects(o.minX, o.minY, o.minZ, o.maxX, o.maxY, o.maxZ); }
  public boolean intersects(double x1, double y1, double z1, double x2, double y2, double z2) {
    return minX < x2 && maxX > x1 && minY < y2 && maxY > y1 && minZ < z2 && maxZ > z1;
  }
  public boolean contains(Vec3 v) { return contains(v.x, v.y, v.z); }
  public boolean contains(double x, double y, double z) {
    return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ;
  }
  public double distanceToSqr(Vec3 v) {
    double dx = Math.max(Math.max(minX - v.x, v.x - maxX), 0);
    double dy = Math.max(Math.max(minY - v.y, v.y - maxY), 0);
    double dz = Math.max(Math.max(minZ - v.z, v.z - maxZ), 0);
    return dx * dx + dy * dy + dz * dz;
  }

  public Optional<Vec3> clip(Vec3 from, Vec3 to) {
    double t = clipTime(from, to);
    return t < 0 ? Optional.empty() : Optional.of(from.lerp(to, t));
  }
  private double clipTime(Vec3 from, Vec3 to) {
    double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
    double[] o = {from.x, from.y, from.z}, d = {to.x - from.x, to.y - from.y, to.z - from.z};
    double t0 = 0, t1 = 1;
    for (int i = 0; i < 3; i++) {
      if (Math.abs(d[i]) < 1.0E-12) {
        if (o[i] < lo[i] || o[i] > hi[i]) return -1;
      } else {
        double a = (lo[i] - o[i]) / d[i], b = (hi[i] - o[i]) / d[i];
        t0 = Math.max(t0, Math.min(a, b));
        t1 = Math.min(t1, Math.max(a, b));
        if (t0 > t1) return -1;
      }
    }
    return t0;
  }
  private net.minecraft.core.Direction clipFace(Vec3 from, Vec3 to) {
    Vec3 hit = from.lerp(to, Math.max(0, clipTime(from, to)));
    double e = 1.0E-7;
    if (Math.abs(hit.x - minX) < e) return net.minecraft.core.Direction.WEST;
    if (Math.abs(hit.x - maxX) < e) return net.minecraft.core.Direction.EAST;
    if (Math.abs(hit.y - minY) < e) return net.minecraft.core.Direction.DOWN;
    if (Math.abs(hit.y - maxY) < e) return net.minecraft.core.Direction.UP;
    if (Math.abs(hit.z - minZ) < e) return net.minecraft.core.Direction.NORTH;
    return net.minecraft.core.Direction.SOUTH;
  }

  @org.jetbrains.annotations.Nullable
  public static BlockHitResult clip(Iterable<AABB> boxes, Vec3 from, Vec3 to, BlockPos pos) {
    double best = 2;
    AABB hit = null;
    for (AABB a : boxes) {
      AABB m = a.move(pos);
      double t = m.clipTime(from, to);
      if (t >= 0 && t < best) { best = t; hit = m; }
    }
    return hit == null ? null : new BlockHitResult(from.lerp(to, best), hit.clipFace(from, to), pos, hit.contains(from));
  }

  @Override
  public boolean equals(Object o) {
    return this == o || o instanceof AABB b && b.minX == minX && b.minY == minY && b.minZ == minZ
      && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ;
  }
  @Override
  public int hashCode() { return java.util.Objects.hash(minX, minY, minZ, maxX, maxY, maxZ); }
  @Override
  public String toString() { return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
