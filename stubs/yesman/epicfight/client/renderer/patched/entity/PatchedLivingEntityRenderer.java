// Stand-in for Epic Fight's yesman.epicfight.client.renderer.patched.entity.PatchedLivingEntityRenderer: patched renderer.
package yesman.epicfight.client.renderer.patched.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import yesman.epicfight.api.client.event.EpicFightClientEventHooks.Render;
import yesman.epicfight.api.client.event.types.render.*;
import yesman.epicfight.api.utils.math.*;
import yesman.epicfight.client.renderer.patched.layer.PatchedLayer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class PatchedLivingEntityRenderer<E extends LivingEntity, T extends LivingEntityPatch<E>, M extends EntityModel<E>> {
  private final Map<Class<?>, PatchedLayer<E, T, M, ?>> layers = new LinkedHashMap<>();
  public void addPatchedLayerAlways(Class<?> originalLayerClass, PatchedLayer<E, T, M, ?> layer) { layers.put(originalLayerClass, layer); }

  public boolean render(E entity, T patch, PoseStack poses, MultiBufferSource buffers, int light, float partialTick) {
    if (entity instanceof Player && !Render.VALIDATE_PLAYER_MODEL_TO_RENDER.post(new ValidatePlayerModelEvent(patch, true)).shouldRender()) return false;
    patch.getArmature().setPose(patch.getClientAnimator().getPose(partialTick));
    Render.PREPARE_MODEL_TO_RENDER.post(new PrepareModelEvent(patch, partialTick));
    OpenMatrix4f[] joints = patch.getArmature().getPoseMatrices();
    poses.pushPose();
    MathUtils.mulStack(poses, patch.getModelMatrix(partialTick));
    // Layers get a null vanilla layer and index 0; Epic Fight walks the original renderer's layers
    // and passes each matching vanilla layer to its patched one.
    for (PatchedLayer<E, T, M, ?> layer : layers.values())
      layer.renderLayer(0, patch, entity, null, poses, buffers, light, joints, entity.tickCount + partialTick,
          entity.getViewYRot(partialTick), entity.getViewXRot(partialTick), partialTick);
    poses.popPose();
    return true;
  }
}
