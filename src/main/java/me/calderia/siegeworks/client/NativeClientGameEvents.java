/*
 * Connects NeoForge client game-bus events to the mod's shared client handlers. It feeds
 * local-player movement input to the movement handler and runs the update-notice poll and the
 * firearm tick at the end of each client tick. It clears the remembered ladder state when a client
 * level unloads. It also cancels hand rendering and the vehicle-health and crosshair GUI layers
 * whenever the shared handlers ask for it.
 */
package me.calderia.siegeworks.client;

import me.calderia.siegeworks.client.firearm.FirearmClient;
import me.calderia.siegeworks.gameplay.ladder.LadderPush;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.event.level.LevelEvent;

@EventBusSubscriber(modid = "siegeworks", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public final class NativeClientGameEvents {
    @SubscribeEvent
    public static void input(MovementInputUpdateEvent event) {
        // Only the LocalPlayer form is handled, because updateMovement takes a LocalPlayer.
        if (event.getEntity() instanceof LocalPlayer player) {
            SiegeworksClientGameEvents.updateMovement(player, event.getInput());
        }
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) {
        SiegeworksClientGameEvents.pollUpdateNotice();
        FirearmClient.tick(Minecraft.getInstance());
    }

    @SubscribeEvent
    public static void unload(LevelEvent.Unload event) {
        // Unload also fires for server levels when an integrated server runs. The client-side
        // check stops those unloads from wiping the client's ladder memory.
        if (event.getLevel().isClientSide()) LadderPush.forgetSeen();
    }

    @SubscribeEvent
    public static void hand(RenderHandEvent event) {
        if (SiegeworksClientGameEvents.hideHands()) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void overlay(RenderGuiLayerEvent.Pre event) {
        // The two checks are independent, and each cancels only its own layer. Every other layer
        // renders normally.
        if (event.getName().equals(VanillaGuiLayers.VEHICLE_HEALTH) && SiegeworksClientGameEvents.hideVehicleHealth()) {
            event.setCanceled(true);
        }
        if (event.getName().equals(VanillaGuiLayers.CROSSHAIR) && SiegeworksClientGameEvents.hideCrosshair()) {
            event.setCanceled(true);
        }
    }
}
