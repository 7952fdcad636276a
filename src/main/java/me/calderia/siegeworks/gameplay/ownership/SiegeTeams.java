package me.calderia.siegeworks.gameplay.ownership;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.PlayerTeam;

import org.jetbrains.annotations.Nullable;

public final class SiegeTeams {

    private SiegeTeams() {
    }

    /** The scoreboard team of an online player, or null when they are offline or on no team. */
    public static @Nullable String teamOf(MinecraftServer server, UUID owner) {
        ServerPlayer player = server.getPlayerList().getPlayer(owner);
        PlayerTeam team = player == null ? null : server.getScoreboard().getPlayersTeam(player.getScoreboardName());
        return team == null ? null : team.getName();
    }
}
