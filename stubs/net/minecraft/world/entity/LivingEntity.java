// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity: health, attributes, equipment, item use and travel.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.common.damagesource.*;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
  private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);
  private final AttributeMap attributes;
  private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
  public final WalkAnimationState walkAnimation = new WalkAnimationState();
  public float yBodyRot, yBodyRotO, yHeadRot, yHeadRotO, xxa, zza;
  public int hurtTime, deathTime, swingTime;
  public boolean swinging;
  protected boolean jumping;
  private boolean dead;
  private float speed, lastHurt;
  protected ItemStack useItem = ItemStack.EMPTY;
  protected int useItemRemaining;
  private InteractionHand usedHand;

  protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
    super(type, level);
    attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
    setHealth(getMaxHealth());
  }

  protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define(DATA_HEALTH_ID, 1f); }
  public static AttributeSupplier.Builder createLivingAttributes() {
    // Vanilla's list is longer, adding attributes such as armor and knockback resistance.
    return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED).add(Attributes.GRAVITY)
      .add(Attributes.SAFE_FALL_DISTANCE).add(Attributes.FALL_DAMAGE_MULTIPLIER).add(Attributes.JUMP_STRENGTH);
  }
  public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
  public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
  public float getHealth() { return entityData.get(DATA_HEALTH_ID); }
  public void setHealth(float health) { entityData.set(DATA_HEALTH_ID, Math.max(0, Math.min(health, getMaxHealth()))); }
  public final float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
  public boolean isDeadOrDying() { return getHealth() <= 0; }
  public boolean isAlive() { return !isRemoved() && getHealth() > 0; }
  public boolean isBaby() { return false; }
  public void setSpeed(float speed) { this.speed = speed; }
  protected double getDefaultGravity() { return getAttributeValue(Attributes.GRAVITY); }

  public boolean hurt(DamageSource source, float amount) {
    if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying()) return false;
    // No armor, enchantment, shield or knockback handling here; the event's amount goes straight
    // to health.
    LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, new DamageContainer(source, amount)));
    amount = event.getAmount();
    if (event.isCanceled() || amount <= 0) return false;
    if (invulnerableTime > 10 && !source.is(DamageTypeTags.BYPASSES_COOLDOWN)) {
      if (amount <= lastHurt) return false;
      setHealth(getHealth() - amount + lastHurt);
    } else {
      invulnerableTime = 20;
      hurtTime = 10;
      setHealth(getHealth() - amount);
    }
    lastHurt = amount;
    if (isDeadOrDying()) die(source);
    return true;
  }
  public void die(DamageSource source) {
    if (isRemoved() || dead || NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) return;
    // No loot, experience or kill credit here, unlike vanilla's die.
    dead = true;
    setPose(Pose.DYING);
  }
  public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
    // No fall event or landing sound here; NeoForge and vanilla both add them.
    int damage = (int) Math.ceil((distance - getAttributeValue(Attributes.SAFE_FALL_DISTANCE)) * multiplier * getAttributeValue(Attributes.FALL_DAMAGE_MULTIPLIER));
    return damage > 0 && hurt(source, damage);
  }

  public ItemStack getItemBySlot(EquipmentSlot slot) { return items.getOrDefault(slot, ItemStack.EMPTY); }
  public void setItemSlot(EquipmentSlot slot, ItemStack stack) { items.put(slot, stack); }
  public Iterable<ItemStack> getArmorSlots() {
    return List.of(getItemBySlot(EquipmentSlot.FEET), getItemBySlot(EquipmentSlot.LEGS), getItemBySlot(EquipmentSlot.CHEST), getItemBySlot(EquipmentSlot.HEAD));
  }
  public static EquipmentSlot getSlotForHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
  public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }
  public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }
  public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
  public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
  public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }

  public boolean isUsingItem() { return usedHand != null; }
  public InteractionHand getUsedItemHand() { return usedHand == null ? InteractionHand.MAIN_HAND : usedHand; }
  public ItemStack getUseItem() { return useItem; }
  public void startUsingItem(InteractionHand hand) {
    ItemStack stack = getItemInHand(hand);
    if (stack.isEmpty() || isUsingItem()) return;
    // No item-use start event is posted here, unlike NeoForge.
    useItem = stack;
    useItemRemaining = stack.getUseDuration(this);
    usedHand = hand;
  }
  public void releaseUsingItem() {
    if (!useItem.isEmpty()) useItem.releaseUsing(level(), this, useItemRemaining);
    stopUsingItem();
  }
  public void stopUsingItem() {
    usedHand = null;
    useItem = ItemStack.EMPTY;
    useItemRemaining = 0;
  }
  private void updatingUsingItem() {
    if (!isUsingItem()) return;
    ItemStack held = getItemInHand(usedHand);
    if (!ItemStack.isSameItem(held, useItem)) {
      stopUsingItem();
      return;
    }
    useItem = held;
    held.onUseTick(level(), this, useItemRemaining);
    // Here use completes only when the count reaches exactly 0; vanilla finishes at 0 or below and
    // skips items that finish on release.
    if (--useItemRemaining == 0 && !level().isClientSide) {
      InteractionHand hand = usedHand;
      ItemStack result = held.finishUsingItem(level(), this);
      stopUsingItem();
      if (result != held) setItemInHand(hand, result);
    }
  }

  public void setYHeadRot(float rot) { yHeadRot = rot; }
  public void setYBodyRot(float rot) { yBodyRot = rot; }
  public boolean isFallFlying() { return false; }
  public boolean isPickable() { return !isRemoved(); }
  public boolean isPushable() { return isAlive() && !isSpectator(); }

  public void baseTick() {
    super.baseTick();
    if (hurtTime > 0) hurtTime--;
    if (isDeadOrDying() && ++deathTime >= 20 && !level().isClientSide) remove(RemovalReason.KILLED);
    yBodyRotO = yBodyRot;
    yHeadRotO = yHeadRot;
  }
  public void tick() {
    super.tick();
    updatingUsingItem();
    if (!isRemoved()) aiStep();
    if (swinging && ++swingTime >= 6) swinging = false;
  }
  public void aiStep() {
    if (isImmobile()) {
      jumping = false;
      xxa = zza = 0;
    } else serverAiStep();
    if (jumping && onGround()) {
      // The jump speed is the bare JUMP_STRENGTH; vanilla also scales it by the block's jump
      // factor and adds jump boost and a sprint push.
      setDeltaMovement(getDeltaMovement().x, getAttributeValue(Attributes.JUMP_STRENGTH), getDeltaMovement().z);
      hasImpulse = true;
    }
    Vec3 input = new Vec3(xxa *= 0.98f, 0, zza *= 0.98f);
    if (getControllingPassenger() instanceof Player player && isAlive()) travelRidden(player, input);
    else travel(input);
  }
  protected void serverAiStep() {}
  protected boolean isImmobile() { return isDeadOrDying(); }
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
  protected float getRiddenSpeed(Player player) { return speed; }
  public void travel(Vec3 input) {
    if (isControlledByLocalInstance()) {
      // Drag is fixed at vanilla's ordinary-block value, 0.6 friction times 0.91; vanilla reads
      // the friction of the block below.
      float drag = onGround() ? 0.546f : 0.91f, accel = onGround() ? speed : 0.02f;
      if (input.lengthSqr() > 1e-7) {
        Vec3 in = (input.lengthSqr() > 1 ? input.normalize() : input).scale(accel);
        double s = Math.sin(Math.toRadians(getYRot())), c = Math.cos(Math.toRadians(getYRot()));
        setDeltaMovement(getDeltaMovement().add(in.x * c - in.z * s, in.y, in.z * c + in.x * s));
      }
      move(MoverType.SELF, getDeltaMovement());
      Vec3 v = getDeltaMovement();
      setDeltaMovement(v.x * drag, (v.y - getGravity()) * 0.98, v.z * drag);
    }
    calculateEntityAnimation(false);
  }
  public void calculateEntityAnimation(boolean includeHeight) {
    double dx = getX() - xo, dy = includeHeight ? getY() - yo : 0, dz = getZ() - zo;
    updateWalkAnimation((float) Math.sqrt(dx * dx + dy * dy + dz * dz));
  }
  protected void updateWalkAnimation(float distance) { walkAnimation.update(Math.min(distance * 4, 1), 0.4f); }

  /**
   * Health is a double tag here; vanilla saves it as a float.
   */
  public void addAdditionalSaveData(CompoundTag tag) { tag.putDouble("Health", getHealth()); }
  public void readAdditionalSaveData(CompoundTag tag) {
    if (tag.contains("Health")) setHealth((float) tag.getDouble("Health"));
  }
}
