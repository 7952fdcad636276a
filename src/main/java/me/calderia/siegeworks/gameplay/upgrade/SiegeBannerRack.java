package me.calderia.siegeworks.gameplay.upgrade;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

/**
 * A row of banner slots on a siege entity, filled front to back and emptied from the back. The
 * banners are saved under the rack's name.
 */
public class SiegeBannerRack {

    /** The rack's link to the entity that carries it. */
    public interface Host {
        /** Called after a banner is installed, removed or loaded, so the entity can sync them. */
        void bannersChanged();
    }

    private final Host host;
    private final String name;
    private final NonNullList<ItemStack> banners;

    protected SiegeBannerRack(Host host, int size, String name) {
        this.host = host;
        this.name = name;
        this.banners = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    /** Stores one banner of the stack in the next free slot; the stack itself is left as it is. */
    public int install(ItemStack stack) {
        for (int slot = 0; slot < banners.size(); slot++) {
            if (banners.get(slot).isEmpty()) {
                banners.set(slot, stack.copyWithCount(1));
                host.bannersChanged();
                return slot;
            }
        }
        return -1;
    }

    public boolean isFull() {
        return banners.stream().noneMatch(ItemStack::isEmpty);
    }

    public int size() {
        return banners.size();
    }

    /** The banner in a slot, or an empty stack. */
    public ItemStack get(int slot) {
        return banners.get(slot);
    }

    public ItemStack removeLast() {
        for (int slot = banners.size() - 1; slot >= 0; slot--) {
            if (!banners.get(slot).isEmpty()) {
                ItemStack removed = banners.set(slot, ItemStack.EMPTY);
                host.bannersChanged();
                return removed;
            }
        }
        return ItemStack.EMPTY;
    }

    public void save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (ItemStack banner : banners) {
            list.add(banner.isEmpty() ? new CompoundTag() : banner.save(registries));
        }
        tag.put(name, list);
    }

    public void load(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = tag.getList(name, Tag.TAG_COMPOUND);
        for (int slot = 0; slot < banners.size(); slot++) {
            banners.set(slot, slot < list.size() ? ItemStack.parseOptional(registries, (CompoundTag) list.get(slot)) : ItemStack.EMPTY);
        }
        host.bannersChanged();
    }
}
