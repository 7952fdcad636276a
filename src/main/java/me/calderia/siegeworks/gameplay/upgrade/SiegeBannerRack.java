package me.calderia.siegeworks.gameplay.upgrade;

import net.minecraft.world.item.ItemStack;

public class SiegeBannerRack {

    /** The rack's link to the entity that carries it. */
    public interface Host {
    }

    protected SiegeBannerRack(Host host, int size, String name) {
    }

    public int install(ItemStack stack) {
        throw new UnsupportedOperationException("[tower]");
    }

    public boolean isFull() {
        throw new UnsupportedOperationException("[tower]");
    }

    public int size() {
        throw new UnsupportedOperationException("[tower]");
    }

    public ItemStack removeLast() {
        throw new UnsupportedOperationException("[tower]");
    }
}
