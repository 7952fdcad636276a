// Stand-in for Minecraft's net.minecraft.world.inventory.AbstractContainerMenu: slots, data slots and shift-click moves.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
  public final NonNullList<Slot> slots = NonNullList.create();
  public final int containerId;
  private final MenuType<?> menuType;

  protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }

  public MenuType<?> getType() { return menuType; }
  protected Slot addSlot(Slot slot) {
    slot.index = slots.size();
    slots.add(slot);
    return slot;
  }
  // client and server share one menu object here, so data slots need no syncing
  protected DataSlot addDataSlot(DataSlot slot) { return slot; }
  /**
   * Empty here; in Minecraft this sends changed slots and data slots to the menu's listeners.
   */
  public void broadcastChanges() {}
  public boolean clickMenuButton(Player player, int id) { return false; }
  public abstract ItemStack quickMoveStack(Player player, int index);
  public abstract boolean stillValid(Player player);
  /**
   * Empty here; Minecraft gives the carried stack back to the player when a menu closes.
   */
  public void removed(Player player) {}
  protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
    boolean moved = false;
    for (int k = 0; k < end - start && stack.isStackable() && !stack.isEmpty(); k++) {
      Slot slot = slots.get(reverse ? end - 1 - k : start + k);
      ItemStack target = slot.getItem();
      int n = Math.min(stack.getCount(), slot.getMaxStackSize(target) - target.getCount());
      if (!target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target) && n > 0) {
        target.grow(n);
        stack.shrink(n);
        slot.setChanged();
        moved = true;
      }
    }
    for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
      Slot slot = slots.get(reverse ? end - 1 - k : start + k);
      if (!slot.hasItem() && slot.mayPlace(stack)) {
        slot.set(stack.split(slot.getMaxStackSize(stack)));
        return true;
      }
    }
    return moved;
  }
}
