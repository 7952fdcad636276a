// Stand-in for Axiomata's me.calderia.axiomata.collision.StructureCollisionResolver: SAT sweeps.
package me.calderia.axiomata.collision;

import java.util.*;
import net.minecraft.world.phys.*;

public class StructureCollisionResolver {
  private static final Vec3[] AXES = {new Vec3(1, 0, 0), new Vec3(0, 1, 0), new Vec3(0, 0, 1)};
  public record ResolvedMovement(Vec3 allowed, boolean isSupported, double allowedTime) {}

  private record Obb(Vec3 center, Vec3[] axes, Vec3 half) {
    double radius(Vec3 n) { return half.x * Math.abs(axes[0].dot(n)) + half.y * Math.abs(axes[1].dot(n)) + half.z * Math.abs(axes[2].dot(n)); }
  }

  private static Obb obb(CollisionTransform t, AABB b) {
    return new Obb(t.toWorld(b.getCenter()), new Vec3[] {t.axis(0), t.axis(1), t.axis(2)}, half(b));
  }

  private static Vec3 half(AABB b) { return new Vec3(b.getXsize(), b.getYsize(), b.getZsize()).scale(0.5); }

  private static List<Obb> obbs(CollisionTransform t, List<CollisionGroup> groups, double inflate) {
    List<Obb> r = new ArrayList<>();
    for (CollisionGroup g : groups) for (CollisionPart p : g.parts()) r.add(obb(t.then(g.pose()), p.box().inflate(inflate)));
    return r;
  }

  public static AABB worldPartBounds(CollisionTransform t, CollisionGroup g, CollisionPart p) {
    Obb o = obb(t.then(g.pose()), p.box());
    Vec3 r = new Vec3(o.radius(AXES[0]), o.radius(AXES[1]), o.radius(AXES[2]));
    return new AABB(o.center.subtract(r), o.center.add(r));
  }

  public static boolean intersects(CollidableStructure s, List<CollisionGroup> groups, AABB box, double margin) {
    return obbs(s.collisionTransform(), groups, 0).stream().anyMatch(o -> !Double.isNaN(sweep(o, box.inflate(margin), Vec3.ZERO)));
  }

  public static Optional<Vec3> clipSegment(CollisionTransform t, List<CollisionGroup> groups, Vec3 from, Vec3 to, double inflate) {
    double best = 2;
    for (Obb o : obbs(t, groups, inflate)) {
      double s = sweep(o, new AABB(from, from), to.subtract(from));
      if (s <= 1) best = Math.min(best, Math.max(s, 0));
    }
    return best > 1 ? Optional.empty() : Optional.of(from.add(to.subtract(from).scale(best)));
  }

  public static ResolvedMovement resolve(CollidableStructure s, AABB body, Vec3 sweep, double margin) {
    double t = firstContact(s, body.inflate(margin), sweep);
    return new ResolvedMovement(sweep.scale(t), t < 1 && sweep.y < 0, t);
  }

  // No sliding: the whole move stops at first contact.
  public static ResolvedMovement resolveMovement(CollidableStructure s, AABB box, Vec3 move, double margin) { return resolve(s, box, move, margin); }

  private static double firstContact(CollidableStructure s, AABB body, Vec3 move) {
    double best = 1;
    for (Obb o : obbs(s.collisionTransform(), StructureGeometry.solid(s), 0)) {
      double t = sweep(o, body, move);
      if (t >= 0 && t < best) best = t;
    }
    return best;
  }

  // First overlap time (< 0: overlapping at the start), or NaN.
  private static double sweep(Obb o, AABB box, Vec3 v) {
    Obb b = new Obb(box.getCenter(), AXES, half(box));
    List<Vec3> axes = new ArrayList<>(List.of(AXES));
    for (Vec3 a : o.axes) {
      axes.add(a);
      for (Vec3 w : AXES) if (w.cross(a).lengthSqr() > 1e-10) axes.add(w.cross(a).normalize());
    }
    double first = Double.NEGATIVE_INFINITY, last = Double.POSITIVE_INFINITY;
    for (Vec3 n : axes) {
      double d = o.center.subtract(b.center).dot(n), s = v.dot(n), r = o.radius(n) + b.radius(n) - 1e-7;
      if (Math.abs(s) < 1e-12) {
        if (Math.abs(d) >= r) return Double.NaN;
        continue;
      }
      first = Math.max(first, Math.min((d - r) / s, (d + r) / s));
      last = Math.min(last, Math.max((d - r) / s, (d + r) / s));
      if (first > last) return Double.NaN;
    }
    return last <= 0 || first > 1 ? Double.NaN : first;
  }
}
