package me.calderia.siegeworks.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Client options. None are read yet, and the loader skips an empty spec, so no file is written
 * until one is added.
 */
public final class SiegeworksClientConfig {

    public static final ConfigSpec SPEC = new ConfigSpec(new ModConfigSpec.Builder().build());

    private SiegeworksClientConfig() {
    }
}
