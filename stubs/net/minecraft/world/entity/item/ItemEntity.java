// Stand-in for Minecraft's net.minecraft.world.entity.item.ItemEntity: a dropped item stack that falls and expires.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemEntity extends Entity {
  private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.defineId(ItemEntity.class, EntityDataSerializers.ITEM_STACK);
  public static final int LIFETIME = 6000;
  private int age;
  private int pickupDelay;
  @Nullable
  private UUID thrower;
  @Nullable
  private UUID target;

  public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
  public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
    this(level, x, y, z, stack, level.random.nextDouble() * 0.2 - 0.1, 0.2, level.random.nextDouble() * 0.2 - 0.1);
  }
  public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
    this(EntityType.ITEM, level);
    setPos(x, y, z);
    setDeltaMovement(dx, dy, dz);
    setItem(stack);
  }

  @Override
  protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define(DATA_ITEM, ItemStack.EMPTY); }
  @Override
  protected double getDefaultGravity() { return 0.04; }
  @Override
  public void tick() {
    if (getItem().isEmpty()) {
      discard();
      return;
    }
    super.tick();
    if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
    applyGravity();
    move(MoverType.SELF, getDeltaMovement());
    float drag = onGround() ? 0.6f * 0.98f : 0.98f;
    setDeltaMovement(getDeltaMovement().multiply(drag, 0.98, drag));
    if (age != -32768) age++;
    if (!level().isClientSide && age >= LIFETIME) discard();
  }

  public ItemStack getItem() { return entityData.get(DATA_ITEM); }
  public void setItem(ItemStack stack) { entityData.set(DATA_ITEM, stack); }
  public void setDefaultPickUpDelay() { pickupDelay = 10; }
  public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
  public void setThrower(Entity entity) { thrower = entity.getUUID(); }

  @Override
  protected void addAdditionalSaveData(CompoundTag tag) {
    tag.putInt("Age", age);
    tag.putInt("PickupDelay", pickupDelay);
    if (thrower != null) tag.putUUID("Thrower", thrower);
  }
  @Override
  protected void readAdditionalSaveData(CompoundTag tag) {
    age = tag.getInt("Age");
    pickupDelay = tag.getInt("PickupDelay");
    if (tag.hasUUID("Thrower")) thrower = tag.getUUID("Thrower");
  }
}
