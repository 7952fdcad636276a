// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Projectile: an owned entity that is shot and reports hits.
package net.minecraft.world.entity.projectile;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Projectile extends Entity {
  private UUID ownerUUID;
  private Entity cachedOwner;
  private boolean leftOwner;

  protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

  public void setOwner(Entity owner) {
    ownerUUID = owner == null ? null : owner.getUUID();
    cachedOwner = owner;
  }
  public Entity getOwner() {
    if ((cachedOwner == null || cachedOwner.isRemoved()) && ownerUUID != null) cachedOwner = level().getEntity(ownerUUID);
    return cachedOwner;
  }
  public void tick() {
    Entity owner = getOwner();
    if (!leftOwner) leftOwner = owner == null || level().getEntities(this, getBoundingBox().expandTowards(getDeltaMovement()).inflate(1), e -> e.getRootVehicle() == owner.getRootVehicle()).isEmpty();
    super.tick();
  }
  public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
    double spread = 0.0172275 * inaccuracy;
    Vec3 v = new Vec3(x, y, z).normalize().add(random.triangle(0, spread), random.triangle(0, spread), random.triangle(0, spread)).scale(velocity);
    setDeltaMovement(v);
    hasImpulse = true;
    setYRot(yRotO = (float) Math.toDegrees(Math.atan2(v.x, v.z)));
    setXRot(xRotO = (float) Math.toDegrees(Math.atan2(v.y, v.horizontalDistance())));
  }
  /**
   * Minecraft also sends a projectile-land game event on block hits; this stub does not.
   */
  protected void onHit(HitResult result) {
    if (result instanceof EntityHitResult e) onHitEntity(e);
    else if (result instanceof BlockHitResult b && b.getType() == HitResult.Type.BLOCK) onHitBlock(b);
  }
  protected void onHitEntity(EntityHitResult result) {}
  protected void onHitBlock(BlockHitResult result) {}
  protected boolean canHitEntity(Entity target) {
    Entity owner = getOwner();
    return target.canBeHitByProjectile() && (owner == null || leftOwner || !owner.isPassengerOfSameVehicle(target));
  }
  protected void updateRotation() {
    Vec3 v = getDeltaMovement();
    setXRot(lerpRotation(xRotO, (float) Math.toDegrees(Math.atan2(v.y, v.horizontalDistance()))));
    setYRot(lerpRotation(yRotO, (float) Math.toDegrees(Math.atan2(v.x, v.z))));
  }
  protected static float lerpRotation(float from, float to) {
    while (to - from < -180) from -= 360;
    while (to - from >= 180) from += 360;
    return from + (to - from) * 0.2f;
  }

  protected void addAdditionalSaveData(CompoundTag tag) {
    if (ownerUUID != null) tag.putUUID("Owner", ownerUUID);
    tag.putBoolean("LeftOwner", leftOwner);
  }
  protected void readAdditionalSaveData(CompoundTag tag) {
    ownerUUID = tag.hasUUID("Owner") ? tag.getUUID("Owner") : null;
    cachedOwner = null;
    leftOwner = tag.getBoolean("LeftOwner");
  }
}
