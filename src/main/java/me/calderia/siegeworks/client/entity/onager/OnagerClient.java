/*
 * Sends one fire request when the jump key goes from up to down while the player rides an onager
 * and no screen is open. jumpHeld, the key's state on the previous tick, is the only state kept.
 * The key mapping is read directly because the movement input's jump flag is cleared for riders of
 * an AbstractSiegeEntity.
 */
package me.calderia.siegeworks.client.entity.onager;

import me.calderia.siegeworks.entity.siege.OnagerEntity;
import me.calderia.siegeworks.network.OnagerFireC2SPayload;
import me.calderia.siegeworks.network.SiegeworksNetworking;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * The onager's rider releases it with the jump key: one request per press.
 */
@EventBusSubscriber(modid = "siegeworks", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public final class OnagerClient {
    private static boolean jumpHeld;

    private OnagerClient() {
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) {
        Minecraft client = Minecraft.getInstance();
        boolean jump = client.options.keyJump.isDown();
        // The key is still tracked while a screen is open, so closing the screen with jump held
        // sends nothing.
        if (jump && !jumpHeld && client.screen == null && client.player != null
                && client.player.getVehicle() instanceof OnagerEntity) {
            SiegeworksNetworking.sendToServer(OnagerFireC2SPayload.INSTANCE);
        }
        // Tracked every tick, so holding jump sends only once.
        jumpHeld = jump;
    }
}
