/*
 * Wires four client hooks into Epic Fight. Its player model is hidden when EpicSiegePlayerModel
 * asks for the vanilla renderer, and arms are bent onto a carried ladder before each model render.
 * The firearm item layer is added to the patched player renderer and the first-person renderer,
 * and the third-person camera is coupled while the local player aims. Each handler has its own
 * siegeworks id.
 */
package me.calderia.siegeworks.integration.epicfight;

import me.calderia.siegeworks.client.firearm.FirearmClient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.layers.PlayerItemInHandLayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;

import yesman.epicfight.api.client.event.EpicFightClientEventHooks;
import yesman.epicfight.api.client.event.types.camera.CoupleTPSCamera;
import yesman.epicfight.api.client.event.types.registry.RegisterPatchedRenderersEvent;
import yesman.epicfight.api.client.event.types.render.PrepareModelEvent;
import yesman.epicfight.api.client.event.types.render.ValidatePlayerModelEvent;
import yesman.epicfight.client.events.engine.RenderEngine;
import yesman.epicfight.client.renderer.patched.entity.PatchedLivingEntityRenderer;

final class NativeEpicFightClient {
    private NativeEpicFightClient() {
    }

    static void register(IEventBus bus) {
        EpicFightClientEventHooks.Render.VALIDATE_PLAYER_MODEL_TO_RENDER.registerEvent((ValidatePlayerModelEvent event) -> {
            Player player = (Player) event.getPlayerPatch().getOriginal();
            float partialTicks = Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(false);
            // This only ever turns rendering off, never back on.
            if (EpicSiegePlayerModel.shouldUseVanillaRenderer(player, partialTicks)) {
                event.setShouldRender(false);
            }
        }, "siegeworks:crew_model");
        EpicFightClientEventHooks.Render.PREPARE_MODEL_TO_RENDER.registerEvent((PrepareModelEvent event) -> {
            EpicLadderCarryPose.apply(event.getEntityPatch(), event.getPartialTicks());
        }, "siegeworks:ladder_carry");

        EpicFightClientEventHooks.Registry.MODIFY_PATCHED_ENTITY.registerEvent((RegisterPatchedRenderersEvent.ModifyEntity event) -> {
            RenderEngine engine = RenderEngine.getInstance();
            // The cast to Object lets the pattern test compile whatever type get declares; a
            // non-matching player renderer is skipped, while the first-person renderer always gets
            // the layer.
            if ((Object) event.get(EntityType.PLAYER) instanceof PatchedLivingEntityRenderer renderer) {
                renderer.addPatchedLayerAlways(PlayerItemInHandLayer.class,
                        new EpicFirearmLayer<>(engine::getItemRenderer));
            }
            engine.getFirstPersonRenderer().addPatchedLayerAlways(PlayerItemInHandLayer.class,
                    new EpicFirearmLayer<>(engine::getItemRenderer));
        }, "siegeworks:firearm_layer");

        EpicFightClientEventHooks.Camera.COUPLE_CAMERA.registerEvent((CoupleTPSCamera event) -> {
            LocalPlayer player = Minecraft.getInstance().player;
            // Coupling is only requested while aiming; otherwise the event is left as it was.
            if (player != null && FirearmClient.aiming(player)) {
                event.setShouldCouple(true);
            }
        }, "siegeworks:firearm_camera");
    }
}
