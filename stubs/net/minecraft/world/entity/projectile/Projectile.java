// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Projectile: an owned entity that is shot and reports hits.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

import org.jetbrains.annotations.Nullable;

public abstract class Projectile extends Entity {
  @Nullable
  private UUID ownerUUID;
  @Nullable
  private Entity cachedOwner;
  private boolean leftOwner;
  private boolean hasBeenShot;

  protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

  public void setOwner(@Nullable Entity owner) {
    ownerUUID = owner == null ? null : owner.getUUID();
    cachedOwner = owner;
  }
  @Nullable
  public Entity getOwner() {
    if (cachedOwner != null && !cachedOwner.isRemoved()) return cachedOwner;
    if (ownerUUID != null) cachedOwner = level().getEntity(ownerUUID);
    return cachedOwner;
  }

  @Override
  public void tick() {
    hasBeenShot = true;
    if (!leftOwner) leftOwner = checkLeftOwner();
    super.tick();
  }
  private boolean checkLeftOwner() {
    Entity owner = getOwner();
    if (owner == null) return true;
    for (Entity e : level().getEntities(this, getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0), e -> !e.isSpectator() && e.isPickable())) {
      if (e.getRootVehicle() == owner.getRootVehicle()) return false;
    }
    return true;
  }

  public Vec3 getMovementToShoot(double x, double y, double z, float velocity, float inaccuracy) {
    return new Vec3(x, y, z).normalize().add(random.triangle(0.0, 0.0172275 * inaccuracy), random.triangle(0.0, 0.0172275 * inaccuracy),
      random.triangle(0.0, 0.0172275 * inaccuracy)).scale(velocity);
  }
  public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
    Vec3 v = getMovementToShoot(x, y, z, velocity, inaccuracy);
    setDeltaMovement(v);
    hasImpulse = true;
    setYRot((float) (Math.atan2(v.x, v.z) * 180.0 / Math.PI));
    setXRot((float) (Math.atan2(v.y, v.horizontalDistance()) * 180.0 / Math.PI));
    yRotO = getYRot();
    xRotO = getXRot();
  }
  protected void onHit(HitResult result) {
    if (result.getType() == HitResult.Type.ENTITY) onHitEntity((EntityHitResult) result);
    else if (result.getType() == HitResult.Type.BLOCK) onHitBlock((BlockHitResult) result);
  }
  protected void onHitEntity(EntityHitResult result) {}
  protected void onHitBlock(BlockHitResult result) {}
  protected boolean canHitEntity(Entity target) {
    if (!target.canBeHitByProjectile()) return false;
    Entity owner = getOwner();
    return owner == null || leftOwner || !owner.isPassengerOfSameVehicle(target);
  }
  protected void updateRotation() {
    Vec3 v = getDeltaMovement();
    setXRot(lerpRotation(xRotO, (float) (Math.atan2(v.y, v.horizontalDistance()) * 180.0 / Math.PI)));
    setYRot(lerpRotation(yRotO, (float) (Math.atan2(v.x, v.z) * 180.0 / Math.PI)));
  }
  protected static float lerpRotation(float from, float to) {
    while (to - from < -180.0f) from -= 360.0f;
    while (to - from >= 180.0f) from += 360.0f;
    return from + (to - from) * 0.2f;
  }

  @Override
  protected void addAdditionalSaveData(CompoundTag tag) {
    if (ownerUUID != null) tag.putUUID("Owner", ownerUUID);
    if (leftOwner) tag.putBoolean("LeftOwner", true);
    tag.putBoolean("HasBeenShot", hasBeenShot);
  }
  @Override
  protected void readAdditionalSaveData(CompoundTag tag) {
    if (tag.hasUUID("Owner")) {
      ownerUUID = tag.getUUID("Owner");
      cachedOwner = null;
    }
    leftOwner = tag.getBoolean("LeftOwner");
    hasBeenShot = tag.getBoolean("HasBeenShot");
  }
}
