package me.calderia.siegeworks.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Per-engine options, kept in their own siegeworks-engines.toml. None are read yet.
 */
public final class SiegeworksEngineConfig {

    public static final ConfigSpec SPEC = new ConfigSpec(new ModConfigSpec.Builder().build());

    private SiegeworksEngineConfig() {
    }
}
