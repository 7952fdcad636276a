package me.calderia.siegeworks.item;

import me.calderia.siegeworks.block.StackedProjectileBlock;
import me.calderia.siegeworks.registry.SiegeworksBlocks;
import me.calderia.siegeworks.registry.SiegeworksItems;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * The onager's ammunition: a key per kind of shot, the item that loads it, and the block shown for it.
 */
public final class SiegeAmmo {

    public static final String STONE = "stone";
    public static final String GRAPESHOT = "grapeshot";
    public static final String FIRE = "fire";

    private SiegeAmmo() {
    }

    /** The ammo key a stack loads, or null if it is no onager ammunition. */
    public static @Nullable String ammoKey(ItemStack stack) {
        if (stack.is(Items.STONE)) return STONE;
        if (stack.is(SiegeworksItems.GRAPESHOT.get())) return GRAPESHOT;
        return stack.is(SiegeworksItems.FIRE_PROJECTILE.get()) ? FIRE : null;
    }

    public static boolean isStoneAmmoKey(@Nullable String key) {
        return STONE.equals(key);
    }

    public static boolean isGrapeshotAmmoKey(@Nullable String key) {
        return GRAPESHOT.equals(key);
    }

    public static boolean isFireAmmoKey(@Nullable String key) {
        return FIRE.equals(key);
    }

    public static @Nullable BlockState projectileBlockState(@Nullable String key) {
        if (isStoneAmmoKey(key)) return Blocks.STONE.defaultBlockState();
        // Grapeshot shows as a heap of small shot.
        if (isGrapeshotAmmoKey(key)) return SiegeworksBlocks.CANNON_BALL.get().defaultBlockState().setValue(StackedProjectileBlock.COUNT, 4);
        return isFireAmmoKey(key) ? SiegeworksBlocks.INCENDIARY_POT.get().defaultBlockState() : null;
    }
}
