/*
 * Extends the cannon projectile so that a shot fired from an arquebus can award the PAVIA
 * advancement when it damages an armoured opponent of its player owner. It also makes the impact
 * sound and particles follow what the shot struck. The arquebus flag is set from outside through
 * setFiredFromArquebus, and it is saved and reloaded with the entity. The hit callbacks record the
 * struck block state, or clear it, before they delegate, so the report methods see the surface of
 * the latest hit.
 */
package me.calderia.siegeworks.entity.projectile;

import me.calderia.axiomata.ballistics.BallisticProjectile;
import me.calderia.siegeworks.gameplay.advancement.SiegeAdvancement;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class FirearmProjectile extends CannonProjectile {

  /**
   * Block state of the most recent block hit. It is null before any hit and after an entity hit,
   * and null selects the strong-attack sound and suppresses particles.
   */
  private BlockState impactBlock;
  /**
   * Persisted under FiredFromArquebus and false by default, so only shots marked through
   * setFiredFromArquebus can award PAVIA.
   */
  private boolean firedFromArquebus;

  public FirearmProjectile(EntityType<? extends FirearmProjectile> type, Level level) {
    super(type, level);
  }

  public void setFiredFromArquebus(boolean firedFromArquebus) {
    this.firedFromArquebus = firedFromArquebus;
  }

  /**
   * Eligibility is computed from the state before the superclass applies the hit. The advancement
   * is awarded only when the result reports that damage was applied, so a null result or a hit
   * that dealt no damage awards nothing.
   */
  @Override
  protected BallisticProjectile.EntityImpact impactTarget(Entity entity, Vec3 hitPoint) {
    LivingEntity target = livingTarget(entity);
    // Only a server player owner counts. Any other owner, or a shot not marked as arquebus fire,
    // leaves shooter null and disqualifies the hit.
    ServerPlayer shooter = firedFromArquebus && getOwner() instanceof ServerPlayer player ? player : null;
    boolean qualifies = shooter != null
            && target != null
            && wearsArmour(target)
            && SiegeAdvancement.isOpponent(shooter, target);

    BallisticProjectile.EntityImpact result = super.impactTarget(entity, hitPoint);
    if (qualifies && result != null && result.damageApplied()) {
      SiegeAdvancement.PAVIA.award(shooter);
    }
    return result;
  }

  /**
   * Returns true if any armour slot holds an ArmorItem. Empty slots hold no ArmorItem, so an
   * unarmoured target returns false.
   */
  private static boolean wearsArmour(LivingEntity target) {
    for (ItemStack equipped : target.getArmorSlots()) {
      if (equipped.getItem() instanceof ArmorItem) return true;
    }
    return false;
  }

  @Override
  public void addAdditionalSaveData(CompoundTag tag) {
    super.addAdditionalSaveData(tag);
    tag.putBoolean("FiredFromArquebus", firedFromArquebus);
  }

  @Override
  public void readAdditionalSaveData(CompoundTag tag) {
    super.readAdditionalSaveData(tag);
    firedFromArquebus = tag.getBoolean("FiredFromArquebus");
  }

  @Override
  protected void onHitBlock(BlockHitResult hit) {
    // Captured before delegating, so any report played while the superclass handles the hit sees
    // this block.
    impactBlock = level().getBlockState(hit.getBlockPos());
    super.onHitBlock(hit);
  }

  @Override
  protected void onHitEntity(EntityHitResult hit) {
    // Cleared so that an earlier block hit does not give an entity impact that block's sound or
    // scatter its particles.
    impactBlock = null;
    super.onHitEntity(hit);
  }

  @Override
  protected void playPenetrationReport(ServerLevel level, Vec3 pos) {
    // A quieter, higher-pitched form of the impact report, at volume 0.45 and pitch 1.25.
    playImpactReport(level, pos, 0.45f, 1.25f);
  }

  @Override
  protected void playImpactReport(ServerLevel level, Vec3 pos, float volume, float pitch) {
    // Entity hits, where the block is null, use the strong-attack sound, while block hits use the
    // struck block's own hit sound.
    SoundEvent sound = impactBlock == null
            ? SoundEvents.PLAYER_ATTACK_STRONG
            : impactBlock.getSoundType().getHitSound();
    level.playSound(null, pos.x, pos.y, pos.z, sound, SoundSource.BLOCKS, volume, pitch);
    // Particles are sent only for a non-air surface: five block particles, spread 0.035 on each
    // axis, with speed 0.035.
    if (impactBlock != null && !impactBlock.isAir()) {
      level.sendParticles(
              new BlockParticleOption(ParticleTypes.BLOCK, impactBlock),
              pos.x, pos.y, pos.z,
              5,
              0.035, 0.035, 0.035,
              0.035
      );
    }
  }
}
