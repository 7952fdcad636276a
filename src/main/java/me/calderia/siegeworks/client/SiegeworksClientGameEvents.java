package me.calderia.siegeworks.client;

import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;

public final class SiegeworksClientGameEvents {

    private SiegeworksClientGameEvents() {
    }

    public static void updateMovement(LocalPlayer player, Input input) {
        throw new UnsupportedOperationException("[client]");
    }

    public static boolean hideHands() {
        throw new UnsupportedOperationException("[client]");
    }

    public static boolean hideVehicleHealth() {
        throw new UnsupportedOperationException("[client]");
    }

    public static boolean hideCrosshair() {
        throw new UnsupportedOperationException("[client]");
    }
}
