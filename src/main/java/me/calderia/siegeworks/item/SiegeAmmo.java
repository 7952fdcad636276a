package me.calderia.siegeworks.item;

import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public final class SiegeAmmo {

    private SiegeAmmo() {
    }

    public static boolean isStoneAmmoKey(@Nullable String key) {
        throw new UnsupportedOperationException("[onager]");
    }

    public static boolean isGrapeshotAmmoKey(@Nullable String key) {
        throw new UnsupportedOperationException("[onager]");
    }

    public static boolean isFireAmmoKey(@Nullable String key) {
        throw new UnsupportedOperationException("[onager]");
    }

    public static @Nullable BlockState projectileBlockState(@Nullable String key) {
        throw new UnsupportedOperationException("[onager]");
    }
}
