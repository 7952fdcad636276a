// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory: 36 main slots, 4 armor, offhand and the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.item.*;

public class Inventory implements Container {
  public static final int INVENTORY_SIZE = 36;
  public static final int SELECTION_SIZE = 9;
  public static final int SLOT_OFFHAND = 40;
  public static final int NOT_FOUND_INDEX = -1;
  public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
  public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
  public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
  private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
  public int selected;
  public final Player player;
  private int timesChanged;

  public Inventory(Player player) { this.player = player; }

  public static int getSelectionSize() { return SELECTION_SIZE; }
  public static boolean isHotbarSlot(int slot) { return slot >= 0 && slot < SELECTION_SIZE; }
  public ItemStack getSelected() { return isHotbarSlot(selected) ? items.get(selected) : ItemStack.EMPTY; }

  private boolean hasRemainingSpaceForItem(ItemStack dest, ItemStack stack) {
    return !dest.isEmpty() && ItemStack.isSameItemSameComponents(dest, stack) && dest.isStackable() && dest.getCount() < getMaxStackSize(dest);
  }
  public int getFreeSlot() {
    for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i;
    return NOT_FOUND_INDEX;
  }
  public int getSlotWithRemainingSpace(ItemStack stack) {
    if (hasRemainingSpaceForItem(getItem(selected), stack)) return selected;
    if (hasRemainingSpaceForItem(getItem(SLOT_OFFHAND), stack)) return SLOT_OFFHAND;
    for (int i = 0; i < items.size(); i++) if (hasRemainingSpaceForItem(items.get(i), stack)) return i;
    return NOT_FOUND_INDEX;
  }
  public boolean contains(ItemStack stack) {
    for (List<ItemStack> c : compartments) for (ItemStack s : c) if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack)) return true;
    return false;
  }

  public boolean add(ItemStack stack) { return add(-1, stack); }
  public boolean add(int slot, ItemStack stack) {
    if (stack.isEmpty()) return false;
    if (stack.isDamaged()) {
      if (slot == -1) slot = getFreeSlot();
      if (slot >= 0) {
        items.set(slot, stack.copyAndClear());
        return true;
      }
      if (player.getAbilities().instabuild) {
        stack.setCount(0);
        return true;
      }
      return false;
    }
    int before;
    do {
      before = stack.getCount();
      stack.setCount(slot == -1 ? addResource(stack) : addResource(slot, stack));
    } while (!stack.isEmpty() && stack.getCount() < before);
    if (stack.getCount() == before && player.getAbilities().instabuild) {
      stack.setCount(0);
      return true;
    }
    return stack.getCount() < before;
  }
  private int addResource(ItemStack stack) {
    int slot = getSlotWithRemainingSpace(stack);
    if (slot == NOT_FOUND_INDEX) slot = getFreeSlot();
    return slot == NOT_FOUND_INDEX ? stack.getCount() : addResource(slot, stack);
  }
  private int addResource(int slot, ItemStack stack) {
    int count = stack.getCount();
    ItemStack dest = getItem(slot);
    if (dest.isEmpty()) {
      dest = stack.copyWithCount(0);
      setItem(slot, dest);
    }
    int moved = Math.min(count, Math.min(getMaxStackSize(dest) - dest.getCount(), getMaxStackSize() - dest.getCount()));
    if (moved <= 0) return count;
    dest.grow(moved);
    return count - moved;
  }
  public void tick() {
    for (NonNullList<ItemStack> c : compartments) {
      for (int i = 0; i < c.size(); i++) {
        if (!c.get(i).isEmpty()) c.get(i).inventoryTick(player.level(), player, i, selected == i);
      }
    }
  }
  public Component getName() { return Component.translatable("container.inventory"); }
  public Component getDisplayName() { return getName(); }

  private NonNullList<ItemStack> compartment(int slot) {
    return slot < INVENTORY_SIZE ? items : slot < INVENTORY_SIZE + 4 ? armor : offhand;
  }
  private int index(int slot) { return slot < INVENTORY_SIZE ? slot : slot < INVENTORY_SIZE + 4 ? slot - INVENTORY_SIZE : slot - SLOT_OFFHAND; }
  @Override
  public int getContainerSize() { return items.size() + armor.size() + offhand.size(); }
  @Override
  public boolean isEmpty() {
    for (List<ItemStack> c : compartments) for (ItemStack s : c) if (!s.isEmpty()) return false;
    return true;
  }
  @Override
  public ItemStack getItem(int slot) {
    return slot < 0 || slot >= getContainerSize() ? ItemStack.EMPTY : compartment(slot).get(index(slot));
  }
  @Override
  public ItemStack removeItem(int slot, int amount) {
    ItemStack s = getItem(slot);
    if (s.isEmpty() || amount <= 0) return ItemStack.EMPTY;
    ItemStack out = s.split(amount);
    if (s.isEmpty()) setItem(slot, ItemStack.EMPTY);
    return out;
  }
  @Override
  public ItemStack removeItemNoUpdate(int slot) {
    ItemStack s = getItem(slot);
    if (!s.isEmpty()) compartment(slot).set(index(slot), ItemStack.EMPTY);
    return s;
  }
  @Override
  public void setItem(int slot, ItemStack stack) {
    if (slot >= 0 && slot < getContainerSize()) compartment(slot).set(index(slot), stack);
  }
  @Override
  public void setChanged() { timesChanged++; }
  @Override
  public boolean stillValid(Player player) { return player.isAlive(); }
  @Override
  public void clearContent() {
    for (NonNullList<ItemStack> c : compartments) for (int i = 0; i < c.size(); i++) c.set(i, ItemStack.EMPTY);
  }
}
