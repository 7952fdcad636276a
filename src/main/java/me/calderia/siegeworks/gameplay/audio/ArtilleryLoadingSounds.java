package me.calderia.siegeworks.gameplay.audio;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public final class ArtilleryLoadingSounds {

    private ArtilleryLoadingSounds() {
    }

    public static void playAmmunition(ServerLevel level, Vec3 pos, float volume, float pitch) {
        throw new UnsupportedOperationException("[firearms]");
    }

    public static void playRamStroke(ServerLevel level, Vec3 pos, float volume, float pitch) {
        throw new UnsupportedOperationException("[firearms]");
    }
}
