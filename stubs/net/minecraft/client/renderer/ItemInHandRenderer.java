// Stand-in for Minecraft's net.minecraft.client.renderer.ItemInHandRenderer: first-person hands.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.player.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;

public class ItemInHandRenderer {
  private final EntityRenderDispatcher entityRenderDispatcher;
  private final ItemRenderer itemRenderer;

  public ItemInHandRenderer(EntityRenderDispatcher entityRenderDispatcher, ItemRenderer itemRenderer) {
    this.entityRenderDispatcher = entityRenderDispatcher;
    this.itemRenderer = itemRenderer;
  }

  public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffers, int light) {
    itemRenderer.renderStatic(entity, stack, context, leftHand, pose, buffers, entity.level(), light, OverlayTexture.NO_OVERLAY, entity.getId() + context.ordinal());
  }

  public void renderHandsWithItems(float partialTick, PoseStack pose, MultiBufferSource.BufferSource buffers, LocalPlayer player, int light) {
    float pitch = player.getViewXRot(partialTick);
    for (InteractionHand hand : InteractionHand.values()) {
      ItemStack stack = player.getItemInHand(hand);
      // Swing and equip progress are always zero here, unlike Minecraft, which animates them per
      // hand.
      if (!NeoForge.EVENT_BUS.post(new RenderHandEvent(hand, pose, buffers, light, partialTick, pitch, 0, 0, stack)).isCanceled())
        renderArmWithItem(player, partialTick, pitch, hand, 0, stack, 0, pose, buffers, light);
    }
    buffers.endBatch();
  }

  private void renderArmWithItem(AbstractClientPlayer player, float partialTick, float pitch, InteractionHand hand, float swing, ItemStack stack,
      float equip, PoseStack pose, MultiBufferSource buffers, int light) {
    boolean main = hand == InteractionHand.MAIN_HAND;
    boolean right = (main ? player.getMainArm() : player.getMainArm().getOpposite()) == HumanoidArm.RIGHT;
    pose.pushPose();
    // Only a fixed offset here; Minecraft also applies swing, bob and equip transforms.
    pose.translate(right ? 0.56F : -0.56F, -0.52F, -0.72F);
    if (!stack.isEmpty())
      renderItem(player, stack, right ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND, !right, pose, buffers, light);
    else if (main && entityRenderDispatcher.getRenderer(player) instanceof PlayerRenderer renderer)
      renderer.renderHand(pose, buffers, light, player, right);
    pose.popPose();
  }
}
