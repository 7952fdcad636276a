/*
 * Holds client-side firearm state that tick updates once per client tick: it moves the aim zoom,
 * shows a hint when aiming starts, and sends a fire request on a fresh jump press. Renderers read
 * zoom and aiming. The state is static and shared, so zoom interpolation and the edge flags depend
 * on tick running exactly once per client tick.
 */
package me.calderia.siegeworks.client.firearm;

import me.calderia.siegeworks.gameplay.ladder.LadderCarry;
import me.calderia.siegeworks.item.FirearmItem;
import me.calderia.siegeworks.network.FirearmFireC2SPayload;
import me.calderia.siegeworks.network.SiegeworksNetworking;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public final class FirearmClient {
    /**
     * Jump state from the previous tick, so a shot is requested only on the press and not while
     * the key is held.
     */
    private static boolean jumpHeld;
    private static float zoom;
    /**
     * Zoom before the latest tick; zoom(partialTick) blends it with the current value for smooth
     * frames.
     */
    private static float previousZoom;
    private static boolean wasAiming;

    private FirearmClient() {
    }

    public static float partialTick() {
        return Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(false);
    }

    public static float zoom(float partialTick) {
        return Mth.lerp(partialTick, previousZoom, zoom);
    }

    public static boolean aiming(LivingEntity entity) {
        // Aiming covers both the AIM and FIRE actions of a firearm in use, unless LadderCarry
        // reports the entity carrying.
        return !LadderCarry.isCarrying(entity) && entity.isUsingItem()
            && entity.getUseItem().getItem() instanceof FirearmItem
            && (MinecraftVersionCompat.customData(entity.getUseItem()).getString("FirearmAction").equals("AIM")
                || MinecraftVersionCompat.customData(entity.getUseItem()).getString("FirearmAction").equals("FIRE"));
    }

    public static float renderedBodyYaw(LivingEntity entity, float partialTick, float vanillaYaw) {
        // While aiming with the firearm animation holding, the body turns with the interpolated
        // head yaw; passengers keep the vanilla yaw.
        return entity.isPassenger() || !aiming(entity) || !FirearmAnimation.holds(entity)
            ? vanillaYaw
            : Mth.rotLerp(partialTick, entity.yHeadRotO, entity.yHeadRot);
    }

    public static void tick(Minecraft client) {
        FirearmAnimation.INSTANCE.discardInactivePlayback();
        boolean nowAiming = client.player != null && client.screen == null && client.player.isUsingItem()
            && client.player.getUseItem().getItem() instanceof FirearmItem
            && MinecraftVersionCompat.customData(client.player.getUseItem()).getString("FirearmAction").equals("AIM");
        // Only the AIM action counts here, so the hint shows once when aiming starts: the fire-key
        // prompt when nothing more is required, otherwise the next action hint.
        if (nowAiming && !wasAiming) {
            var firearm = (FirearmItem) client.player.getUseItem().getItem();
            Component toast = me.calderia.siegeworks.gameplay.firearm.FirearmActions.fireRequirement(client.player, firearm)
                == me.calderia.siegeworks.gameplay.firearm.FirearmLoad.FireRequirement.NONE
                ? Component.translatable("firearm.siegeworks.fire_key", client.options.keyJump.getTranslatedKeyMessage())
                : me.calderia.siegeworks.gameplay.firearm.FirearmActions.nextActionHint(client.player, firearm);
            client.gui.setOverlayMessage(toast, false);
        }
        wasAiming = nowAiming;
        previousZoom = zoom;
        boolean aim = client.player != null && client.screen == null && aiming(client.player);
        // Zoom rises 0.08 per tick (13 ticks to full) and falls twice as fast (7 ticks to zero).
        zoom = Mth.approach(zoom, aim ? 1 : 0, aim ? 0.08F : 0.16F);
        boolean jump = client.options.keyJump.isDown();
        if (client.player != null && client.screen == null && aiming(client.player)
                && jump && !jumpHeld) {
            SiegeworksNetworking.sendToServer(FirearmFireC2SPayload.INSTANCE);
        }
        jumpHeld = jump;
    }
}
