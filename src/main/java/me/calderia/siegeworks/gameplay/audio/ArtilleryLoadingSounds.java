/*
 * Plays the sounds of loading artillery on the server, each as a vanilla sound at a given point in
 * the players' sound category, with volume and pitch chosen by the caller.
 */
package me.calderia.siegeworks.gameplay.audio;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;

public final class ArtilleryLoadingSounds {

    private ArtilleryLoadingSounds() {
    }

    /**
     * The ball settling into the bore.
     */
    public static void playAmmunition(ServerLevel level, Vec3 pos, float volume, float pitch) {
        play(level, pos, SoundEvents.METAL_PLACE, volume, pitch);
    }

    /**
     * One push or pull of the ramrod.
     */
    public static void playRamStroke(ServerLevel level, Vec3 pos, float volume, float pitch) {
        play(level, pos, SoundEvents.WOOD_HIT, volume, pitch);
    }

    private static void play(ServerLevel level, Vec3 pos, SoundEvent sound, float volume, float pitch) {
        // With a null player the sound is sent to every player nearby, the one who caused it
        // included.
        level.playSound(null, pos.x, pos.y, pos.z, sound, SoundSource.PLAYERS, volume, pitch);
    }
}
