package me.calderia.siegeworks.gameplay.ownership;

import java.util.UUID;

import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.PlayerTeam;

public final class SiegeAccess {

    public enum Action {
        USE
    }

    private SiegeAccess() {
    }

    /** An unowned engine is open to all; an owned one to its owner and the owner's team. */
    public static boolean allows(Player player, AbstractSiegeEntity siege, Action action) {
        UUID owner = siege.getOwnerUUID();
        if (owner == null || owner.equals(player.getUUID())) return true;
        PlayerTeam team = player.getTeam();
        MinecraftServer server = player.level().getServer();
        return team != null && server != null && team.getName().equals(SiegeTeams.teamOf(server, owner));
    }
}
