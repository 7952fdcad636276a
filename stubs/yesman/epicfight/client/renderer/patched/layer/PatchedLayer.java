// Stand-in for Epic Fight's yesman.epicfight.client.renderer.patched.layer.PatchedLayer: layer.
package yesman.epicfight.client.renderer.patched.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class PatchedLayer<E extends LivingEntity, T extends LivingEntityPatch<E>, M extends EntityModel<E>, R extends RenderLayer<E, M>> {
  public void renderLayer(int z, T patch, E entity, RenderLayer<E, M> vanillaLayer, PoseStack poses, MultiBufferSource buffers, int light,
      OpenMatrix4f[] joints, float bob, float yRot, float xRot, float partialTick) {
    renderLayer(patch, entity, (R) vanillaLayer, poses, buffers, light, joints, bob, yRot, xRot, partialTick);
  }

  protected abstract void renderLayer(T patch, E entity, R vanillaLayer, PoseStack poses, MultiBufferSource buffers, int light,
      OpenMatrix4f[] joints, float bob, float yRot, float xRot, float partialTick);
}
