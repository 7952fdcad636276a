package me.calderia.siegeworks.client;

import me.calderia.siegeworks.Siegeworks;
import me.calderia.siegeworks.client.firearm.FirearmClient;
import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;
import me.calderia.siegeworks.update.SiegeUpdateNotice;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.VersionChecker;

public final class SiegeworksClientGameEvents {
    private static final SiegeUpdateNotice UPDATE_NOTICE = new SiegeUpdateNotice();

    private SiegeworksClientGameEvents() {
    }

    /**
     * Jump is the fire key of an engine and of an aimed firearm, so a rider neither jumps nor leaves
     * the engine with it, and a shot on foot is no jump.
     */
    public static void updateMovement(LocalPlayer player, Input input) {
        if (player.getVehicle() instanceof AbstractSiegeEntity || FirearmClient.aiming(player)) {
            input.jumping = false;
        }
    }

    public static boolean hideHands() {
        return sighting();
    }

    public static boolean hideVehicleHealth() {
        LocalPlayer player = Minecraft.getInstance().player;
        return player != null && player.getVehicle() instanceof AbstractSiegeEntity;
    }

    public static boolean hideCrosshair() {
        return sighting();
    }

    /** Looking along the barrel: riding an engine with BARREL_SIGHT held. */
    private static boolean sighting() {
        return hideVehicleHealth() && SiegeworksKeyMappings.BARREL_SIGHT.isDown();
    }

    /** Asks the version check each client tick until it has a result, then posts any notice once. */
    public static void pollUpdateNotice() {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || UPDATE_NOTICE.finished()) {
            return;
        }
        ModList.get().getModContainerById(Siegeworks.MOD_ID).ifPresent(mod -> UPDATE_NOTICE
                .take(VersionChecker.getResult(mod.getModInfo())).ifPresent(message -> player.displayClientMessage(message, false)));
    }
}
