// Stand-in for Axiomata's me.calderia.axiomata.ballistics.BallisticProjectile: projectile under gravity and drag that strikes blocks and entities.
package me.calderia.axiomata.ballistics;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public abstract class BallisticProjectile extends Projectile {
  public record Physics(double gravity, double drag, double waterDrag, double penetration) {
    public static final Physics DEFAULT = new Physics(0.05, 0.99, 0.8, 0.0);
  }

  public record EntityImpact(Entity target, Vec3 point, float damage, boolean damageApplied) {
  }

  private Physics physics = Physics.DEFAULT;
  private double penetrationLeft;
  private double baseDamage;
  private double referenceSpeed;
  private UUID blockActor;
  private final Set<Integer> pierced = new HashSet<>();

  protected BallisticProjectile(EntityType<? extends BallisticProjectile> type, Level level) {
    super(type, level);
  }

  protected void defineSynchedData(SynchedEntityData.Builder builder) {
  }

  public void setBaseDamage(double damage) {
    this.baseDamage = damage;
  }

  public void setReferenceSpeed(double speed) {
    this.referenceSpeed = speed;
  }

  public void reachBlocksAs(UUID player) {
    this.blockActor = player;
  }

  @Override
  public void tick() {
    super.tick();
    HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
    if (hit.getType() != HitResult.Type.MISS) onHit(hit);
    if (isRemoved()) return;
    Vec3 motion = getDeltaMovement();
    setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
    setDeltaMovement(motion.scale(isInWater() ? physics.waterDrag() : physics.drag()).subtract(0, physics.gravity(), 0));
    updateRotation();
  }

  @Override
  protected boolean canHitEntity(Entity target) {
    return super.canHitEntity(target) && !pierced.contains(target.getId());
  }

  protected EntityImpact impactTarget(Entity entity, Vec3 hitPoint) {
    double speed = getDeltaMovement().length() * 20.0;
    float damage = (float) (baseDamage * (referenceSpeed > 0 ? speed / referenceSpeed : 1.0));
    boolean applied = damage > 0 && entity.hurt(damageSources().thrown(this, getOwner()), damage);
    return new EntityImpact(entity, hitPoint, damage, applied);
  }

  protected LivingEntity livingTarget(Entity entity) {
    return entity instanceof LivingEntity living ? living : null;
  }

  protected void playPenetrationReport(ServerLevel level, Vec3 pos) {
  }

  protected void playImpactReport(ServerLevel level, Vec3 pos, float volume, float pitch) {
  }

  @Override
  protected void onHitEntity(EntityHitResult hit) {
    super.onHitEntity(hit);
    if (!(level() instanceof ServerLevel server)) return;
    impactTarget(hit.getEntity(), hit.getLocation());
    playImpactReport(server, hit.getLocation(), 1.0F, 1.0F);
    if (penetrationLeft < 1.0) {
      discard();
      return;
    }
    penetrationLeft -= 1.0;
    pierced.add(hit.getEntity().getId());
    setDeltaMovement(getDeltaMovement().scale(0.7));
    playPenetrationReport(server, hit.getLocation());
  }

  @Override
  protected void onHitBlock(BlockHitResult hit) {
    super.onHitBlock(hit);
    if (!(level() instanceof ServerLevel server)) return;
    BlockState state = server.getBlockState(hit.getBlockPos());
    float hardness = state.getDestroySpeed(server, hit.getBlockPos());
    if (state.isAir() || hardness < 0 || hardness > penetrationLeft) {
      playImpactReport(server, hit.getLocation(), 1.0F, 1.0F);
      discard();
      return;
    }
    penetrationLeft -= Math.max(hardness, 0.1);
    server.destroyBlock(hit.getBlockPos(), true, getOwner());
    setDeltaMovement(getDeltaMovement().scale(0.6));
    playPenetrationReport(server, hit.getLocation());
  }

  @Override
  protected void addAdditionalSaveData(CompoundTag tag) {
    super.addAdditionalSaveData(tag);
    tag.putDouble("Gravity", physics.gravity());
    tag.putDouble("Drag", physics.drag());
    tag.putDouble("WaterDrag", physics.waterDrag());
    tag.putDouble("Penetration", physics.penetration());
    tag.putDouble("PenetrationLeft", penetrationLeft);
    tag.putDouble("BaseDamage", baseDamage);
    tag.putDouble("ReferenceSpeed", referenceSpeed);
    if (blockActor != null) tag.putUUID("BlockActor", blockActor);
  }

  @Override
  protected void readAdditionalSaveData(CompoundTag tag) {
    super.readAdditionalSaveData(tag);
    if (tag.contains("Gravity")) {
      physics = new Physics(tag.getDouble("Gravity"), tag.getDouble("Drag"), tag.getDouble("WaterDrag"),
          tag.getDouble("Penetration"));
    }
    penetrationLeft = tag.getDouble("PenetrationLeft");
    baseDamage = tag.getDouble("BaseDamage");
    referenceSpeed = tag.getDouble("ReferenceSpeed");
    blockActor = tag.hasUUID("BlockActor") ? tag.getUUID("BlockActor") : null;
  }
}
