// Stand-in for Epic Fight's yesman.epicfight.client.renderer.patched.layer.PatchedItemInHandLayer: held item layer.
package yesman.epicfight.client.renderer.patched.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.events.engine.RenderEngine;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class PatchedItemInHandLayer<E extends LivingEntity, T extends LivingEntityPatch<E>, M extends EntityModel<E>>
    extends PatchedLayer<E, T, M, RenderLayer<E, M>> {
  @Override
  protected void renderLayer(T patch, E entity, RenderLayer<E, M> vanillaLayer, PoseStack poses, MultiBufferSource buffers, int light,
      OpenMatrix4f[] joints, float bob, float yRot, float xRot, float partialTick) {
    for (InteractionHand hand : InteractionHand.values()) {
      ItemStack stack = entity.getItemInHand(hand);
      if (!stack.isEmpty() && (hand == InteractionHand.MAIN_HAND || patch.isOffhandItemValid()))
        RenderEngine.getInstance().getItemRenderer(stack).renderItemInHand(stack, patch, hand, joints, buffers, poses, light, partialTick);
    }
  }
}
