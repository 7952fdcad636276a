// Stand-in for Minecraft's net.minecraft.world.Container: a fixed-size set of item slots.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container extends Clearable {
  int getContainerSize();
  boolean isEmpty();
  ItemStack getItem(int slot);
  ItemStack removeItem(int slot, int amount);
  ItemStack removeItemNoUpdate(int slot);
  void setItem(int slot, ItemStack stack);
  void setChanged();
  boolean stillValid(Player player);
  default int getMaxStackSize() { return 99; }
  default int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }
  default boolean canPlaceItem(int slot, ItemStack stack) { return true; }
}
