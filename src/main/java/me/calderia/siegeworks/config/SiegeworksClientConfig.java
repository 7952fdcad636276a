package me.calderia.siegeworks.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Client options. None are read yet; the file is still registered so it exists for players.
 */
public final class SiegeworksClientConfig {

    public static final ConfigSpec SPEC = new ConfigSpec(new ModConfigSpec.Builder().build());

    private SiegeworksClientConfig() {
    }
}
