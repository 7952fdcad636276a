// Stand-in for Epic Fight's yesman.epicfight.client.renderer.patched.entity.PatchedLivingEntityRenderer: poses the armature and draws patched layers.
package yesman.epicfight.client.renderer.patched.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import yesman.epicfight.api.client.event.EpicFightClientEventHooks;
import yesman.epicfight.api.client.event.types.render.PrepareModelEvent;
import yesman.epicfight.api.client.event.types.render.ValidatePlayerModelEvent;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.MathUtils;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.renderer.patched.layer.PatchedLayer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class PatchedLivingEntityRenderer<E extends LivingEntity, T extends LivingEntityPatch<E>, M extends EntityModel<E>> {
    private final Map<Class<?>, PatchedLayer<E, T, M, ?>> patchedLayers = new LinkedHashMap<>();

    /** The layer replaces the vanilla layer of that class (later ones for the same class win). */
    public void addPatchedLayerAlways(Class<?> originalLayerClass, PatchedLayer<E, T, M, ?> layer) {
        patchedLayers.put(originalLayerClass, layer);
    }

    /**
     * Players first ask VALIDATE_PLAYER_MODEL_TO_RENDER (false = vanilla draws, returns false).
     * Then the animator pose goes on the armature, PREPARE_MODEL_TO_RENDER runs, and every layer
     * draws on the joint matrices in model space (pose stack turned by the model matrix).
     */
    public boolean render(E entity, T patch, PoseStack poses, MultiBufferSource buffers, int light, float partialTick) {
        if (entity instanceof Player && !EpicFightClientEventHooks.Render.VALIDATE_PLAYER_MODEL_TO_RENDER
                .post(new ValidatePlayerModelEvent(patch, true)).shouldRender()) {
            return false;
        }
        Armature armature = patch.getArmature();
        armature.setPose(patch.getClientAnimator().getPose(partialTick));
        EpicFightClientEventHooks.Render.PREPARE_MODEL_TO_RENDER.post(new PrepareModelEvent(patch, partialTick));
        OpenMatrix4f[] joints = armature.getPoseMatrices();
        float bob = entity.tickCount + partialTick;
        poses.pushPose();
        MathUtils.mulStack(poses, patch.getModelMatrix(partialTick));
        for (PatchedLayer<E, T, M, ?> layer : patchedLayers.values()) {
            layer.renderLayer(0, patch, entity, null, poses, buffers, light, joints, bob,
                    entity.getViewYRot(partialTick), entity.getViewXRot(partialTick), partialTick);
        }
        poses.popPose();
        return true;
    }
}
