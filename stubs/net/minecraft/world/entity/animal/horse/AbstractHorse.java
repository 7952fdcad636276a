// Stand-in for Minecraft's net.minecraft.world.entity.animal.horse.AbstractHorse: a tameable, saddleable mount.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractHorse extends Animal {
  private boolean tamed;
  private boolean saddled;

  protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) { super(type, level); }

  public static AttributeSupplier.Builder createBaseHorseAttributes() {
    return createMobAttributes().add(Attributes.JUMP_STRENGTH, 0.7).add(Attributes.MAX_HEALTH, 53.0)
      .add(Attributes.MOVEMENT_SPEED, 0.225).add(Attributes.STEP_HEIGHT, 1.0).add(Attributes.SAFE_FALL_DISTANCE, 6.0)
      .add(Attributes.FALL_DAMAGE_MULTIPLIER, 0.5);
  }

  public boolean isSaddled() { return saddled; }
  @Override
  @Nullable
  public LivingEntity getControllingPassenger() {
    return isSaddled() && getFirstPassenger() instanceof Player p ? p : super.getControllingPassenger();
  }
  @Override
  protected Vec3 getRiddenInput(Player player, Vec3 input) {
    float strafe = player.xxa * 0.5f, forward = player.zza;
    if (forward <= 0.0f) forward *= 0.25f;
    return new Vec3(strafe, 0.0, forward);
  }
  @Override
  protected void tickRidden(Player player, Vec3 input) {
    setRot(player.getYRot(), player.getXRot() * 0.5f);
    yRotO = yBodyRot = yHeadRot = getYRot();
  }
  @Override
  protected float getRiddenSpeed(Player player) { return (float) getAttributeValue(Attributes.MOVEMENT_SPEED); }

  @Override
  public void addAdditionalSaveData(CompoundTag tag) {
    super.addAdditionalSaveData(tag);
    tag.putBoolean("Tame", tamed);
    tag.putBoolean("Saddle", saddled);
  }
  @Override
  public void readAdditionalSaveData(CompoundTag tag) {
    super.readAdditionalSaveData(tag);
    tamed = tag.getBoolean("Tame");
    saddled = tag.getBoolean("Saddle");
  }
}
