// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity: health, attributes, equipment, item use and travel.
package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.*;

import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
  protected static final EntityDataAccessor<Byte> DATA_LIVING_ENTITY_FLAGS = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.BYTE);
  private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);
  protected static final int LIVING_ENTITY_FLAG_IS_USING = 1;
  protected static final int LIVING_ENTITY_FLAG_OFF_HAND = 2;

  private final AttributeMap attributes;
  private final NonNullList<ItemStack> handItems = NonNullList.withSize(2, ItemStack.EMPTY);
  private final NonNullList<ItemStack> armorItems = NonNullList.withSize(4, ItemStack.EMPTY);
  private ItemStack bodyArmorItem = ItemStack.EMPTY;
  public final WalkAnimationState walkAnimation = new WalkAnimationState();
  public float yBodyRot;
  public float yBodyRotO;
  public float yHeadRot;
  public float yHeadRotO;
  public int hurtTime;
  public int hurtDuration;
  public int deathTime;
  public boolean swinging;
  public int swingTime;
  public InteractionHand swingingArm;
  public float xxa;
  public float yya;
  public float zza;
  protected boolean jumping;
  private int noJumpDelay;
  private float speed;
  protected float lastHurt;
  protected boolean dead;
  private float absorptionAmount;
  protected ItemStack useItem = ItemStack.EMPTY;
  protected int useItemRemaining;
  @Nullable
  private DamageSource lastDamageSource;
  @Nullable
  private LivingEntity lastHurtByMob;

  @SuppressWarnings("unchecked")
  protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
    super(type, level);
    this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
    setHealth(getMaxHealth());
    this.yHeadRot = getYRot();
    this.yBodyRot = getYRot();
  }

  @Override
  protected void defineSynchedData(SynchedEntityData.Builder builder) {
    builder.define(DATA_LIVING_ENTITY_FLAGS, (byte) 0);
    builder.define(DATA_HEALTH_ID, 1.0f);
  }

  public static AttributeSupplier.Builder createLivingAttributes() {
    return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
      .add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS).add(Attributes.MAX_ABSORPTION).add(Attributes.STEP_HEIGHT)
      .add(Attributes.SCALE).add(Attributes.GRAVITY).add(Attributes.SAFE_FALL_DISTANCE).add(Attributes.FALL_DAMAGE_MULTIPLIER)
      .add(Attributes.JUMP_STRENGTH);
  }

  @Nullable
  public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
  public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
  public float getHealth() { return entityData.get(DATA_HEALTH_ID); }
  public void setHealth(float health) { entityData.set(DATA_HEALTH_ID, Math.max(0.0f, Math.min(health, getMaxHealth()))); }
  public final float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
  public float getAbsorptionAmount() { return absorptionAmount; }
  public void setAbsorptionAmount(float amount) { absorptionAmount = Math.max(0.0f, amount); }
  public int getArmorValue() { return (int) Math.floor(getAttributeValue(Attributes.ARMOR)); }
  public boolean isDeadOrDying() { return getHealth() <= 0.0f; }
  @Override
  public boolean isAlive() { return !isRemoved() && getHealth() > 0.0f; }
  public float getScale() { return 1.0f; }
  public boolean isBaby() { return false; }
  public float getSpeed() { return speed; }
  public void setSpeed(float speed) { this.speed = speed; }
  @Override
  protected double getDefaultGravity() { return getAttributeValue(Attributes.GRAVITY); }

  @Override
  public boolean hurt(DamageSource source, float amount) {
    if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying()) return false;
    DamageContainer container = new DamageContainer(source, amount);
    LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, container));
    if (event.isCanceled()) return false;
    amount = event.getAmount();
    if (amount <= 0.0f) return false;
    boolean full = true;
    if (invulnerableTime > 10 && !source.is(DamageTypeTags.BYPASSES_COOLDOWN)) {
      if (amount <= lastHurt) return false;
      actuallyHurt(source, amount - lastHurt);
      lastHurt = amount;
      full = false;
    } else {
      lastHurt = amount;
      invulnerableTime = 20;
      actuallyHurt(source, amount);
      hurtDuration = 10;
      hurtTime = hurtDuration;
    }
    if (source.getEntity() instanceof LivingEntity attacker) lastHurtByMob = attacker;
    lastDamageSource = source;
    if (isDeadOrDying()) {
      die(source);
    } else if (full) {
      SoundEvent hurt = getHurtSound(source);
      if (hurt != null) playSound(hurt, 1.0f, 1.0f);
    }
    return true;
  }
  protected void actuallyHurt(DamageSource source, float amount) {
    if (isInvulnerableTo(source)) return;
    amount = getDamageAfterArmorAbsorb(source, amount);
    float absorbed = Math.min(amount, getAbsorptionAmount());
    setAbsorptionAmount(getAbsorptionAmount() - absorbed);
    amount -= absorbed;
    if (amount != 0.0f) setHealth(getHealth() - amount);
  }
  protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
    if (source.is(DamageTypeTags.BYPASSES_ARMOR)) return amount;
    float armor = getArmorValue(), toughness = (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS);
    float f = 2.0f + toughness / 4.0f;
    float effective = Math.max(armor * 0.2f, Math.min(armor - amount / f, 20.0f));
    return amount * (1.0f - effective / 25.0f);
  }
  public void die(DamageSource source) {
    if (isRemoved() || dead) return;
    if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) return;
    dead = true;
    SoundEvent death = getDeathSound();
    if (death != null) playSound(death, 1.0f, 1.0f);
    setPose(Pose.DYING);
  }
  protected void tickDeath() {
    deathTime++;
    if (deathTime >= 20 && !level().isClientSide && !isRemoved()) remove(RemovalReason.KILLED);
  }
  @Override
  public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
    int damage = (int) Math.ceil((distance - getAttributeValue(Attributes.SAFE_FALL_DISTANCE)) * multiplier * getAttributeValue(Attributes.FALL_DAMAGE_MULTIPLIER));
    if (damage <= 0) return false;
    hurt(source, damage);
    return true;
  }
  @Override
  protected void onBelowWorld() { hurt(damageSources().fellOutOfWorld(), 4.0f); }
  @Nullable
  protected SoundEvent getHurtSound(DamageSource source) { return null; }
  @Nullable
  protected SoundEvent getDeathSound() { return null; }

  public ItemStack getItemBySlot(EquipmentSlot slot) {
    return switch (slot.getType()) {
      case HAND -> handItems.get(slot.getIndex());
      case HUMANOID_ARMOR -> armorItems.get(slot.getIndex());
      case ANIMAL_ARMOR -> bodyArmorItem;
    };
  }
  public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
    switch (slot.getType()) {
      case HAND -> handItems.set(slot.getIndex(), stack);
      case HUMANOID_ARMOR -> armorItems.set(slot.getIndex(), stack);
      case ANIMAL_ARMOR -> bodyArmorItem = stack;
    }
  }
  public Iterable<ItemStack> getArmorSlots() { return armorItems; }
  public static EquipmentSlot getSlotForHand(InteractionHand hand) {
    return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
  }
  public ItemStack getItemInHand(InteractionHand hand) {
    return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
  }
  public void setItemInHand(InteractionHand hand, ItemStack stack) {
    setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
  }
  public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
  public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
  public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }

  public boolean isUsingItem() { return (entityData.get(DATA_LIVING_ENTITY_FLAGS) & LIVING_ENTITY_FLAG_IS_USING) != 0; }
  public InteractionHand getUsedItemHand() {
    return (entityData.get(DATA_LIVING_ENTITY_FLAGS) & LIVING_ENTITY_FLAG_OFF_HAND) != 0 ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
  }
  public ItemStack getUseItem() { return useItem; }
  public int getUseItemRemainingTicks() { return useItemRemaining; }
  public void startUsingItem(InteractionHand hand) {
    ItemStack stack = getItemInHand(hand);
    if (stack.isEmpty() || isUsingItem()) return;
    useItem = stack;
    useItemRemaining = stack.getUseDuration(this);
    setLivingEntityFlag(LIVING_ENTITY_FLAG_IS_USING, true);
    setLivingEntityFlag(LIVING_ENTITY_FLAG_OFF_HAND, hand == InteractionHand.OFF_HAND);
  }
  protected void setLivingEntityFlag(int flag, boolean set) {
    byte b = entityData.get(DATA_LIVING_ENTITY_FLAGS);
    entityData.set(DATA_LIVING_ENTITY_FLAGS, (byte) (set ? b | flag : b & ~flag));
  }
  public void stopUsingItem() {
    setLivingEntityFlag(LIVING_ENTITY_FLAG_IS_USING, false);
    useItem = ItemStack.EMPTY;
    useItemRemaining = 0;
  }
  protected void completeUsingItem() {
    if (!isUsingItem()) return;
    InteractionHand hand = getUsedItemHand();
    if (useItem.equals(getItemInHand(hand))) {
      ItemStack result = useItem.finishUsingItem(level(), this);
      if (result != useItem) setItemInHand(hand, result);
      stopUsingItem();
    } else {
      stopUsingItem();
    }
  }
  protected void updatingUsingItem() {
    if (!isUsingItem()) return;
    ItemStack held = getItemInHand(getUsedItemHand());
    if (ItemStack.isSameItem(held, useItem)) {
      useItem = held;
      useItem.onUseTick(level(), this, getUseItemRemainingTicks());
      if (--useItemRemaining == 0 && !level().isClientSide) completeUsingItem();
    } else {
      stopUsingItem();
    }
  }

  @Override
  public void setYHeadRot(float rot) { yHeadRot = rot; }
  @Override
  public void setYBodyRot(float rot) { yBodyRot = rot; }
  public boolean isFallFlying() { return getSharedFlag(FLAG_FALL_FLYING); }
  public boolean onClimbable() { return false; }
  @Override
  public boolean isPickable() { return !isRemoved(); }
  @Override
  public boolean isPushable() { return isAlive() && !isSpectator() && !onClimbable(); }

  @Override
  public void baseTick() {
    super.baseTick();
    if (hurtTime > 0) hurtTime--;
    if (isDeadOrDying() && level() != null) tickDeath();
    yBodyRotO = yBodyRot;
    yHeadRotO = yHeadRot;
    yRotO = getYRot();
    xRotO = getXRot();
  }
  @Override
  public void tick() {
    super.tick();
    updatingUsingItem();
    if (!isRemoved()) aiStep();
    if (swinging && ++swingTime >= 6) {
      swingTime = 0;
      swinging = false;
    }
  }
  public void aiStep() {
    if (noJumpDelay > 0) noJumpDelay--;
    Vec3 v = getDeltaMovement();
    setDeltaMovement(Math.abs(v.x) < 0.003 ? 0.0 : v.x, Math.abs(v.y) < 0.003 ? 0.0 : v.y, Math.abs(v.z) < 0.003 ? 0.0 : v.z);
    if (isImmobile()) {
      jumping = false;
      xxa = 0.0f;
      zza = 0.0f;
    } else {
      serverAiStep();
    }
    if (jumping && onGround() && noJumpDelay == 0) {
      jumpFromGround();
      noJumpDelay = 10;
    }
    xxa *= 0.98f;
    zza *= 0.98f;
    LivingEntity controller = getControllingPassenger();
    Vec3 input = new Vec3(xxa, yya, zza);
    if (controller instanceof Player player && isAlive()) {
      travelRidden(player, input);
    } else {
      travel(input);
    }
  }
  protected void serverAiStep() {}
  protected boolean isImmobile() { return isDeadOrDying(); }
  protected float getJumpPower() { return (float) getAttributeValue(Attributes.JUMP_STRENGTH); }
  public void jumpFromGround() {
    Vec3 v = getDeltaMovement();
    setDeltaMovement(v.x, Math.max(getJumpPower(), v.y), v.z);
    hasImpulse = true;
  }
  private void travelRidden(Player player, Vec3 input) {
    Vec3 ridden = getRiddenInput(player, input);
    tickRidden(player, ridden);
    if (isControlledByLocalInstance()) {
      setSpeed(getRiddenSpeed(player));
      travel(ridden);
    } else {
      calculateEntityAnimation(false);
      setDeltaMovement(Vec3.ZERO);
    }
  }
  protected void tickRidden(Player player, Vec3 input) {}
  protected Vec3 getRiddenInput(Player player, Vec3 input) { return input; }
  protected float getRiddenSpeed(Player player) { return getSpeed(); }
  public void travel(Vec3 input) {
    if (isControlledByLocalInstance()) {
      float friction = onGround() ? 0.6f : 1.0f;
      float drag = onGround() ? friction * 0.91f : 0.91f;
      float accel = onGround() ? getSpeed() * (0.21600002f / (friction * friction * friction)) : 0.02f;
      moveRelative(accel, input);
      move(MoverType.SELF, getDeltaMovement());
      Vec3 v = getDeltaMovement();
      double y = v.y - getGravity();
      setDeltaMovement(v.x * drag, y * 0.98, v.z * drag);
    }
    calculateEntityAnimation(false);
  }
  public void moveRelative(float amount, Vec3 input) {
    double len = input.lengthSqr();
    if (len < 1.0E-7) return;
    Vec3 in = (len > 1.0 ? input.normalize() : input).scale(amount);
    double s = Math.sin(getYRot() * (Math.PI / 180.0)), c = Math.cos(getYRot() * (Math.PI / 180.0));
    setDeltaMovement(getDeltaMovement().add(in.x * c - in.z * s, in.y, in.z * c + in.x * s));
  }
  public void calculateEntityAnimation(boolean includeHeight) {
    double dx = getX() - xo, dy = includeHeight ? getY() - yo : 0.0, dz = getZ() - zo;
    float distance = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    this.updateWalkAnimation(distance);
  }
  protected void updateWalkAnimation(float distance) {
    walkAnimation.update(Math.min(distance * 4.0f, 1.0f), 0.4f);
  }

  @Override
  public void addAdditionalSaveData(CompoundTag tag) {
    tag.putDouble("Health", getHealth());
    tag.putInt("HurtTime", hurtTime);
    tag.putInt("DeathTime", deathTime);
    tag.putDouble("AbsorptionAmount", absorptionAmount);
  }
  @Override
  public void readAdditionalSaveData(CompoundTag tag) {
    if (tag.contains("Health")) setHealth((float) tag.getDouble("Health"));
    hurtTime = tag.getInt("HurtTime");
    deathTime = tag.getInt("DeathTime");
    absorptionAmount = (float) tag.getDouble("AbsorptionAmount");
  }
}
