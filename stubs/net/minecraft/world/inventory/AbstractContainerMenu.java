// Stand-in for Minecraft's net.minecraft.world.inventory.AbstractContainerMenu: slots, synced ints, clicks and
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
  public final NonNullList<Slot> slots = NonNullList.create();
  public final int containerId;
  private final MenuType<?> menuType;
  private final List<ItemStack> lastSlots = new ArrayList<>();
  private final List<DataSlot> dataSlots = new ArrayList<>();
  private final List<ContainerListener> listeners = new ArrayList<>();

  protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
    this.menuType = menuType;
    this.containerId = containerId;
  }

  public MenuType<?> getType() {
    if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
    return menuType;
  }

  protected Slot addSlot(Slot slot) {
    slot.index = slots.size();
    slots.add(slot);
    lastSlots.add(ItemStack.EMPTY);
    return slot;
  }

  protected DataSlot addDataSlot(DataSlot slot) {
    dataSlots.add(slot);
    return slot;
  }

  public void broadcastChanges() {
    for (int i = 0; i < slots.size(); i++) {
      ItemStack current = slots.get(i).getItem();
      if (!ItemStack.matches(lastSlots.get(i), current)) {
        lastSlots.set(i, current.copy());
        for (ContainerListener l : listeners) l.slotChanged(this, i, current.copy());
      }
    }
    for (int i = 0; i < dataSlots.size(); i++)
      if (dataSlots.get(i).checkAndClearUpdateFlag()) for (ContainerListener l : listeners) l.dataChanged(this, i, dataSlots.get(i).get());
  }

  public boolean clickMenuButton(Player player, int id) { return false; }
  public abstract ItemStack quickMoveStack(Player player, int index);
  public abstract boolean stillValid(Player player);

  protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
    boolean moved = false;
    int i = reverse ? end - 1 : start;
    while (stack.isStackable() && !stack.isEmpty() && (reverse ? i >= start : i < end)) {
      Slot slot = slots.get(i);
      ItemStack target = slot.getItem();
      if (!target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
        int max = slot.getMaxStackSize(target), total = target.getCount() + stack.getCount();
        if (target.getCount() < max) {
          stack.setCount(Math.max(0, total - max));
          target.setCount(Math.min(total, max));
          slot.setChanged();
          moved = true;
        }
      }
      i += reverse ? -1 : 1;
    }
    for (i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
      Slot slot = slots.get(i);
      if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
        slot.set(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
        return true;
      }
    }
    return moved;
  }

  public void removed(Player player) {}

}
