// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ProjectileUtil: hit tests for moving entities.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

import org.jetbrains.annotations.Nullable;

public final class ProjectileUtil {
  private ProjectileUtil() {}

  public static HitResult getHitResultOnMoveVector(Entity entity, Predicate<Entity> filter) {
    Vec3 from = entity.position(), to = from.add(entity.getDeltaMovement());
    HitResult hit = entity.level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
    if (hit.getType() != HitResult.Type.MISS) to = hit.getLocation();
    EntityHitResult e = getEntityHitResult(entity.level(), entity, from, to,
      entity.getBoundingBox().expandTowards(entity.getDeltaMovement()).inflate(1.0), filter);
    return e != null ? e : hit;
  }
  @Nullable
  public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter) {
    return getEntityHitResult(level, projectile, from, to, area, filter, 0.3f);
  }
  @Nullable
  public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter, float margin) {
    double best = Double.MAX_VALUE;
    Entity hit = null;
    Vec3 at = null;
    for (Entity e : level.getEntities(projectile, area, filter)) {
      var clip = e.getBoundingBox().inflate(margin).clip(from, to);
      if (clip.isPresent()) {
        double d = from.distanceToSqr(clip.get());
        if (d < best) { best = d; hit = e; at = clip.get(); }
      }
    }
    return hit == null ? null : new EntityHitResult(hit, at);
  }
  @Nullable
  public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter, double maxDistSqr) {
    EntityHitResult r = getEntityHitResult(shooter.level(), shooter, from, to, area, filter, 0.0f);
    return r != null && from.distanceToSqr(r.getLocation()) <= maxDistSqr ? r : null;
  }
}
