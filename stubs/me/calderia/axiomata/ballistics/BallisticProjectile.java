// Stand-in for Axiomata's me.calderia.axiomata.ballistics.BallisticProjectile: ballistic shot.
package me.calderia.axiomata.ballistics;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class BallisticProjectile extends Projectile {
  public record EntityImpact(Entity target, Vec3 point, float damage, boolean damageApplied) {}
  protected double gravity = 0.05, drag = 0.99, baseDamage, referenceSpeed;
  protected BallisticProjectile(EntityType<? extends BallisticProjectile> type, Level level) { super(type, level); }
  protected void defineSynchedData(SynchedEntityData.Builder builder) {}
  public void setBaseDamage(double damage) { baseDamage = damage; }
  public void setReferenceSpeed(double speed) { referenceSpeed = speed; }

  @Override
  public void tick() {
    super.tick();
    HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
    if (hit.getType() != HitResult.Type.MISS) onHit(hit);
    if (isRemoved()) return;
    Vec3 v = getDeltaMovement();
    setPos(getX() + v.x, getY() + v.y, getZ() + v.z);
    setDeltaMovement(v.scale(drag).subtract(0, gravity, 0));
    updateRotation();
  }

  protected EntityImpact impactTarget(Entity entity, Vec3 hitPoint) {
    double speed = getDeltaMovement().length() * 20;
    float damage = (float) (baseDamage * (referenceSpeed > 0 ? speed / referenceSpeed : 1));
    return new EntityImpact(entity, hitPoint, damage, damage > 0 && entity.hurt(damageSources().thrown(this, getOwner()), damage));
  }

  protected void playPenetrationReport(ServerLevel level, Vec3 pos) {}
  protected void playImpactReport(ServerLevel level, Vec3 pos, float volume, float pitch) {}

  @Override
  protected void onHitEntity(EntityHitResult hit) {
    if (!(level() instanceof ServerLevel server)) return;
    impactTarget(hit.getEntity(), hit.getLocation());
    playImpactReport(server, hit.getLocation(), 1, 1);
    discard();
  }

  @Override
  protected void onHitBlock(BlockHitResult hit) {
    if (!(level() instanceof ServerLevel server)) return;
    playImpactReport(server, hit.getLocation(), 1, 1);
    discard();
  }
}
