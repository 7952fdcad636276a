// Stand-in for Minecraft's net.minecraft.world.entity.Mob: a living entity with a target and AI switch.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class Mob extends LivingEntity {
  @Nullable
  private LivingEntity target;
  private boolean noAi;
  private boolean leftHanded;
  private boolean persistenceRequired;

  protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

  public static AttributeSupplier.Builder createMobAttributes() {
    return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
  }

  @Nullable
  public LivingEntity getTarget() { return target; }
  @Override
  public HumanoidArm getMainArm() { return leftHanded ? HumanoidArm.LEFT : HumanoidArm.RIGHT; }
  @Override
  protected boolean isImmobile() { return super.isImmobile() || noAi; }

  @Override
  public void addAdditionalSaveData(CompoundTag tag) {
    super.addAdditionalSaveData(tag);
    tag.putBoolean("NoAI", noAi);
    tag.putBoolean("LeftHanded", leftHanded);
    tag.putBoolean("PersistenceRequired", persistenceRequired);
  }
  @Override
  public void readAdditionalSaveData(CompoundTag tag) {
    super.readAdditionalSaveData(tag);
    noAi = tag.getBoolean("NoAI");
    leftHanded = tag.getBoolean("LeftHanded");
    persistenceRequired = tag.getBoolean("PersistenceRequired");
  }
}
