package me.calderia.siegeworks.gameplay.ownership;

import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;

import net.minecraft.world.entity.player.Player;

public final class SiegeAccess {

    public enum Action {
        USE
    }

    private SiegeAccess() {
    }

    public static boolean allows(Player player, AbstractSiegeEntity siege, Action action) {
        throw new UnsupportedOperationException("[tower]");
    }
}
