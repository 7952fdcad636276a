package me.calderia.siegeworks.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * A built config spec, handed to the platform with {@link #unwrap()} when it is registered.
 */
public record ConfigSpec(ModConfigSpec spec) {
    public ModConfigSpec unwrap() {
        return spec;
    }
}
