// Stand-in for Axiomata's me.calderia.axiomata.collision.StructureCollisionResolver: boxes vs rotated structure parts (SAT).
package me.calderia.axiomata.collision;

import java.util.*;

import net.minecraft.world.phys.*;

public final class StructureCollisionResolver {
  private static final double TOLERANCE = 1.0E-7;
  private static final Vec3[] WORLD_AXES = {new Vec3(1, 0, 0), new Vec3(0, 1, 0), new Vec3(0, 0, 1)};

  private StructureCollisionResolver() {
  }

  public record ResolvedMovement(Vec3 allowed, boolean isSupported, double allowedTime) {
  }

  private record Obb(Vec3 center, Vec3[] axes, double[] half) {
    static Obb of(CollisionTransform transform, CollisionGroup group, CollisionPart part) {
      CollisionTransform t = transform.then(group.partTransform(part));
      AABB b = part.box();
      return new Obb(t.toWorld(b.getCenter()), new Vec3[] {t.axis(0), t.axis(1), t.axis(2)},
          new double[] {(b.maxX - b.minX) / 2, (b.maxY - b.minY) / 2, (b.maxZ - b.minZ) / 2});
    }

    double radius(Vec3 axis) {
      return half[0] * Math.abs(axes[0].dot(axis)) + half[1] * Math.abs(axes[1].dot(axis))
          + half[2] * Math.abs(axes[2].dot(axis));
    }
  }

  private static List<Obb> parts(CollisionTransform transform, List<CollisionGroup> groups) {
    List<Obb> result = new ArrayList<>();
    for (CollisionGroup group : groups) {
      for (CollisionPart part : group.parts()) result.add(Obb.of(transform, group, part));
    }
    return result;
  }

  public static AABB worldPartBounds(CollisionTransform transform, CollisionGroup group, CollisionPart part) {
    Obb o = Obb.of(transform, group, part);
    double x = o.radius(WORLD_AXES[0]), y = o.radius(WORLD_AXES[1]), z = o.radius(WORLD_AXES[2]);
    Vec3 c = o.center();
    return new AABB(c.x - x, c.y - y, c.z - z, c.x + x, c.y + y, c.z + z);
  }

  public static boolean intersects(CollidableStructure structure, List<CollisionGroup> groups, AABB box, double margin) {
    for (Obb obb : parts(structure.collisionTransform(), groups)) {
      if (!Double.isNaN(sweep(obb, box.inflate(margin), Vec3.ZERO, true))) return true;
    }
    return false;
  }

  public static Optional<Vec3> clipSegment(CollisionTransform transform, List<CollisionGroup> groups, Vec3 from,
      Vec3 to, double inflate) {
    double best = 2;
    for (CollisionGroup group : groups) {
      for (CollisionPart part : group.parts()) {
        CollisionTransform local = transform.then(group.partTransform(part));
        Vec3 a = local.toLocal(from);
        double t = clip(part.box().inflate(inflate), a, local.toLocal(to).subtract(a));
        if (t < best) best = t;
      }
    }
    return best > 1 ? Optional.empty() : Optional.of(from.add(to.subtract(from).scale(best)));
  }

  public static ResolvedMovement resolve(CollidableStructure structure, AABB body, Vec3 sweep, double margin) {
    double t = firstContact(structure, body.inflate(margin), sweep);
    return new ResolvedMovement(sweep.scale(t), t < 1 && sweep.y < 0, t);
  }

  public static ResolvedMovement resolveMovement(CollidableStructure structure, AABB box, Vec3 move, double margin) {
    AABB body = box.inflate(margin);
    double[] allowed = {move.x, move.y, move.z};
    double time = 1;
    for (int axis : Math.abs(move.x) < Math.abs(move.z) ? new int[] {1, 2, 0} : new int[] {1, 0, 2}) {
      if (allowed[axis] == 0) continue;
      Vec3 step = WORLD_AXES[axis].scale(allowed[axis]);
      double t = firstContact(structure, body, step);
      time = Math.min(time, t);
      allowed[axis] *= t;
      body = body.move(step.scale(t));
    }
    return new ResolvedMovement(new Vec3(allowed[0], allowed[1], allowed[2]), move.y < 0 && allowed[1] > move.y, time);
  }

  private static double firstContact(CollidableStructure structure, AABB body, Vec3 move) {
    double best = 1;
    for (Obb obb : parts(structure.collisionTransform(), StructureGeometry.solid(structure))) {
      double t = sweep(obb, body, move, false);
      if (t < best) best = t;
    }
    return best;
  }

  private static double sweep(Obb obb, AABB box, Vec3 v, boolean staticTest) {
    Vec3 c = box.getCenter();
    double hx = (box.maxX - box.minX) / 2, hy = (box.maxY - box.minY) / 2, hz = (box.maxZ - box.minZ) / 2;
    double first = Double.NEGATIVE_INFINITY, last = Double.POSITIVE_INFINITY;
    List<Vec3> axes = new ArrayList<>(List.of(WORLD_AXES));
    for (Vec3 axis : obb.axes()) {
      axes.add(axis);
      for (Vec3 world : WORLD_AXES) {
        Vec3 cross = world.cross(axis);
        if (cross.lengthSqr() > 1.0E-10) axes.add(cross.normalize());
      }
    }
    for (Vec3 axis : axes) {
      double ca = c.dot(axis), ra = hx * Math.abs(axis.x) + hy * Math.abs(axis.y) + hz * Math.abs(axis.z);
      double cb = obb.center().dot(axis), rb = obb.radius(axis) - TOLERANCE;
      double a0 = ca - ra, a1 = ca + ra, b0 = cb - rb, b1 = cb + rb, speed = v.dot(axis);
      if (Math.abs(speed) < 1.0E-12) {
        if (a1 <= b0 || b1 <= a0) return Double.NaN;
        continue;
      }
      first = Math.max(first, (speed > 0 ? b0 - a1 : b1 - a0) / speed);
      last = Math.min(last, (speed > 0 ? b1 - a0 : b0 - a1) / speed);
      if (first > last) return Double.NaN;
    }
    if (staticTest) return 0;
    return last <= 0 || first > 1 || first < 0 ? Double.NaN : first;
  }

  private static double clip(AABB box, Vec3 a, Vec3 d) {
    double[] min = {box.minX, box.minY, box.minZ}, max = {box.maxX, box.maxY, box.maxZ};
    double[] start = {a.x, a.y, a.z}, dir = {d.x, d.y, d.z};
    double near = 0, far = 1;
    for (int i = 0; i < 3; i++) {
      if (Math.abs(dir[i]) < 1.0E-12) {
        if (start[i] < min[i] || start[i] > max[i]) return 2;
        continue;
      }
      double t1 = (min[i] - start[i]) / dir[i], t2 = (max[i] - start[i]) / dir[i];
      near = Math.max(near, Math.min(t1, t2));
      far = Math.min(far, Math.max(t1, t2));
      if (near > far) return 2;
    }
    return near;
  }
}
