// Stand-in for Minecraft's net.minecraft.world.entity.item.ItemEntity: a dropped item stack that falls.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemEntity extends Entity {
  private ItemStack item = ItemStack.EMPTY;

  public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
  public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
    this(EntityType.ITEM, level);
    setPos(x, y, z);
    setDeltaMovement(level.random.nextDouble() * 0.2 - 0.1, 0.2, level.random.nextDouble() * 0.2 - 0.1);
    item = stack;
  }
  protected void defineSynchedData(SynchedEntityData.Builder builder) {}
  protected double getDefaultGravity() { return 0.04; }
  /**
   * Only applies gravity, moves and scales speed by 0.98; Minecraft also adds ground friction,
   * merging, pickup delay and despawning.
   */
  public void tick() {
    super.tick();
    applyGravity();
    move(MoverType.SELF, getDeltaMovement());
    setDeltaMovement(getDeltaMovement().scale(0.98));
  }
  public ItemStack getItem() { return item; }
  public void setItem(ItemStack stack) { item = stack; }
  protected void addAdditionalSaveData(CompoundTag tag) {}
  protected void readAdditionalSaveData(CompoundTag tag) {}
}
