// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory: 36 main slots, 4 armor, offhand and the selected hotbar slot.
package net.minecraft.world.entity.player;

import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Inventory implements Container {
  public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
  public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
  public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
  public int selected;
  public final Player player;

  public Inventory(Player player) { this.player = player; }

  public static int getSelectionSize() { return 9; }
  public ItemStack getSelected() { return selected < 9 ? items.get(selected) : ItemStack.EMPTY; }
  /**
   * Stacks into matching main slots, then fills empty ones; Minecraft checks the selected slot and
   * offhand first.
   */
  public boolean add(ItemStack stack) {
    int before = stack.getCount();
    for (int pass = 0; pass < 2; pass++) {
      for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
        ItemStack d = items.get(i);
        if (pass == 0 ? d.isEmpty() || !ItemStack.isSameItemSameComponents(d, stack) : !d.isEmpty()) continue;
        int n = Math.min(stack.getCount(), getMaxStackSize(stack) - d.getCount());
        if (pass == 1) items.set(i, stack.split(n));
        else if (n > 0) {
          d.grow(n);
          stack.shrink(n);
        }
      }
    }
    if (stack.getCount() == before && player.getAbilities().instabuild) stack.setCount(0);
    return stack.getCount() < before;
  }
  public Component getDisplayName() { return Component.translatable("container.inventory"); }
  public void tick() {
    // Passes slot numbers 0 to 40; Minecraft passes each stack's index within its own list.
    for (int i = 0; i < 41; i++) if (!getItem(i).isEmpty()) getItem(i).inventoryTick(player.level(), player, i, i == selected);
  }

  private NonNullList<ItemStack> list(int slot) { return slot < 36 ? items : slot < 40 ? armor : offhand; }
  private int index(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : 0; }
  public int getContainerSize() { return 41; }
  public boolean isEmpty() {
    for (int i = 0; i < 41; i++) if (!getItem(i).isEmpty()) return false;
    return true;
  }
  public ItemStack getItem(int slot) { return slot < 0 || slot > 40 ? ItemStack.EMPTY : list(slot).get(index(slot)); }
  public ItemStack removeItem(int slot, int amount) {
    ItemStack s = getItem(slot), out = s.split(amount);
    if (s.isEmpty()) setItem(slot, ItemStack.EMPTY);
    return out;
  }
  public ItemStack removeItemNoUpdate(int slot) {
    ItemStack s = getItem(slot);
    setItem(slot, ItemStack.EMPTY);
    return s;
  }
  public void setItem(int slot, ItemStack stack) {
    if (slot >= 0 && slot <= 40) list(slot).set(index(slot), stack);
  }
  /**
   * Empty here; Minecraft counts each change.
   */
  public void setChanged() {}
  public boolean stillValid(Player player) { return player.isAlive(); }
  public void clearContent() {
    for (int i = 0; i < 41; i++) setItem(i, ItemStack.EMPTY);
  }
}
