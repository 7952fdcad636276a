// Stand-in for Minecraft's net.minecraft.client.renderer.ItemInHandRenderer: first-person hands and held items.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.common.NeoForge;

public class ItemInHandRenderer {
  private final EntityRenderDispatcher entityRenderDispatcher;
  private final ItemRenderer itemRenderer;

  public ItemInHandRenderer(Minecraft minecraft, EntityRenderDispatcher entityRenderDispatcher, ItemRenderer itemRenderer) {
    this.entityRenderDispatcher = entityRenderDispatcher;
    this.itemRenderer = itemRenderer;
  }

  public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose,
      MultiBufferSource buffers, int light) {
    if (stack.isEmpty()) return;
    itemRenderer.renderStatic(entity, stack, context, leftHand, pose, buffers, entity.level(), light, OverlayTexture.NO_OVERLAY,
      entity.getId() + context.ordinal());
  }

  public void renderHandsWithItems(float partialTick, PoseStack pose, MultiBufferSource.BufferSource buffers, LocalPlayer player, int light) {
    float attack = player.swinging ? Math.min(1.0F, (player.swingTime + partialTick) / 6.0F) : 0.0F;
    float pitch = Mth.lerp(partialTick, player.xRotO, player.getXRot());
    for (InteractionHand hand : InteractionHand.values()) {
      float swing = (player.swingingArm == null ? InteractionHand.MAIN_HAND : player.swingingArm) == hand ? attack : 0.0F;
      ItemStack stack = player.getItemInHand(hand);
      if (!NeoForge.EVENT_BUS.post(new RenderHandEvent(hand, pose, buffers, light, partialTick, pitch, swing, 0.0F, stack)).isCanceled()) {
        renderArmWithItem(player, partialTick, pitch, hand, swing, stack, 0.0F, pose, buffers, light);
      }
    }
    buffers.endBatch();
  }

  private void renderArmWithItem(AbstractClientPlayer player, float partialTick, float pitch, InteractionHand hand, float swing, ItemStack stack,
      float equip, PoseStack pose, MultiBufferSource buffers, int light) {
    boolean main = hand == InteractionHand.MAIN_HAND;
    boolean right = (main ? player.getMainArm() : player.getMainArm().getOpposite()) == HumanoidArm.RIGHT;
    pose.pushPose();
    pose.translate((right ? 1 : -1) * 0.56F, -0.52F + equip * -0.6F, -0.72F);
    if (!stack.isEmpty()) {
      renderItem(player, stack, right ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND, !right,
        pose, buffers, light);
    } else if (main && !player.isInvisible() && entityRenderDispatcher.getRenderer(player) instanceof PlayerRenderer renderer) {
      if (right) renderer.renderRightHand(pose, buffers, light, player);
      else renderer.renderLeftHand(pose, buffers, light, player);
    }
    pose.popPose();
  }
}
