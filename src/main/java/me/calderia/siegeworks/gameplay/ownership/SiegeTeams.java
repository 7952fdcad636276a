package me.calderia.siegeworks.gameplay.ownership;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.scores.PlayerTeam;

import org.jetbrains.annotations.Nullable;

public final class SiegeTeams {

    private SiegeTeams() {
    }

    /**
     * The scoreboard team of a player, online or not, found by the name the profile cache holds for them; null when
     * the server has never seen them or they are on no team.
     */
    public static @Nullable String teamOf(MinecraftServer server, UUID owner) {
        PlayerTeam team = server.getProfileCache().get(owner).map(profile -> server.getScoreboard().getPlayersTeam(profile.getName())).orElse(null);
        return team == null ? null : team.getName();
    }
}
