// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ProjectileUtil: hit tests for moving entities.
package net.minecraft.world.entity.projectile;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public final class ProjectileUtil {
  public static HitResult getHitResultOnMoveVector(Entity entity, Predicate<Entity> filter) {
    Vec3 from = entity.position(), to = from.add(entity.getDeltaMovement());
    HitResult hit = entity.level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
    Vec3 end = hit.getType() == HitResult.Type.MISS ? to : hit.getLocation();
    double best = Double.MAX_VALUE;
    for (Entity e : entity.level().getEntities(entity, entity.getBoundingBox().expandTowards(entity.getDeltaMovement()).inflate(1), filter)) {
      Optional<Vec3> at = e.getBoundingBox().inflate(0.3).clip(from, end);
      if (at.isPresent() && from.distanceToSqr(at.get()) < best) {
        best = from.distanceToSqr(at.get());
        hit = new EntityHitResult(e, at.get());
      }
    }
    return hit;
  }
}
