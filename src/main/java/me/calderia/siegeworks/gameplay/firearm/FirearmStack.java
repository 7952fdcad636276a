/*
 * Reads and writes a FirearmLoad in an item stack's custom data under one compound key. load
 * repairs stored values so they pass the record's checks; save writes the same three fields back.
 */
package me.calderia.siegeworks.gameplay.firearm;

import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/// NBT adapter for FirearmLoad, stored under the "Firearm" key of the stack's custom data.
public final class FirearmStack {
    private static final String KEY = "Firearm";

    private FirearmStack() {
    }

    public static FirearmLoad load(ItemStack stack) {
        CompoundTag tag = MinecraftVersionCompat.customData(stack).getCompound(KEY);
        FirearmLoad.Charge charge;
        try {
            // Names that match no Charge constant fall back to EMPTY.
            charge = FirearmLoad.Charge.valueOf(tag.getString("Charge"));
        } catch (IllegalArgumentException ignored) {
            charge = FirearmLoad.Charge.EMPTY;
        }
        // Out-of-range counts are clamped, e.g. 20 becomes 16.
        int shots = Math.max(0, Math.min(FirearmLoad.SHOTS_PER_MATCH, tag.getInt("MatchShots")));
        // Lit is kept only with shots left, as the constructor requires.
        return new FirearmLoad(charge, shots, shots > 0 && tag.getBoolean("MatchLit"));
    }

    public static void save(ItemStack stack, FirearmLoad load) {
        MinecraftVersionCompat.editCustomData(stack, root -> {
            CompoundTag tag = root.getCompound(KEY);
            tag.putString("Charge", load.charge().name());
            tag.putInt("MatchShots", load.matchShots());
            tag.putBoolean("MatchLit", load.matchLit());
            // Re-putting stores the compound even when the key was absent.
            root.put(KEY, tag);
        });
    }
}
