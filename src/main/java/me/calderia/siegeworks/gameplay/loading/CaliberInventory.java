/*
 * Shows another container through a caliber filter. Round shot of any other caliber is hidden: it
 * reads as empty and cannot be removed, overwritten or cleared, while every other stack passes
 * through. Size, change notification and validity go straight to the source.
 */
package me.calderia.siegeworks.gameplay.loading;

import me.calderia.siegeworks.item.RoundShotItem;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record CaliberInventory(Container source, int caliber) implements Container {

    /**
     * Anything that is not round shot passes, including empty stacks, whose item is air; round
     * shot passes only when its caliber equals this record's caliber.
     */
    private boolean accepts(ItemStack stack) {
        return !(stack.getItem() instanceof RoundShotItem) || RoundShotItem.caliber(stack) == caliber;
    }

    @Override
    public int getContainerSize() {
        return source.getContainerSize();
    }

    @Override
    public boolean isEmpty() {
        for (int i = 0; i < getContainerSize(); i++) {
            if (!getItem(i).isEmpty()) return false;
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        ItemStack stack = source.getItem(slot);
        return accepts(stack) ? stack : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return accepts(source.getItem(slot)) ? source.removeItem(slot, amount) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return accepts(source.getItem(slot)) ? source.removeItemNoUpdate(slot) : ItemStack.EMPTY;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Both the incoming stack and the slot's current content must pass, so a hidden round is
        // never replaced; otherwise the call does nothing.
        if (accepts(stack) && accepts(source.getItem(slot))) source.setItem(slot, stack);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return accepts(stack) && accepts(source.getItem(slot)) && source.canPlaceItem(slot, stack);
    }

    @Override
    public void setChanged() {
        source.setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        return source.stillValid(player);
    }

    @Override
    public void clearContent() {
        // Only slots whose content passes are emptied, so hidden rounds stay in the source.
        for (int i = 0; i < getContainerSize(); i++) {
            if (accepts(source.getItem(i))) source.setItem(i, ItemStack.EMPTY);
        }
        source.setChanged();
    }
}
