package me.calderia.siegeworks.gameplay.ownership;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public final class SiegeTeams {

    private SiegeTeams() {
    }

    public static @Nullable String teamOf(MinecraftServer server, UUID owner) {
        throw new UnsupportedOperationException("[tower]");
    }
}
