// Stand-in for Minecraft's net.minecraft.client.renderer.entity.player.PlayerRenderer: the player model with its held items.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.layers.PlayerItemInHandLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.PlayerModelPart;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
  public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
    super(context, new PlayerModel<>(context.bakeLayer(slim ? ModelLayers.PLAYER_SLIM : ModelLayers.PLAYER), slim), 0.5F);
    addLayer(new PlayerItemInHandLayer<>(this, context.getItemInHandRenderer()));
  }

  @Override
  public ResourceLocation getTextureLocation(AbstractClientPlayer player) {
    return player.getSkin().texture();
  }

  public void renderRightHand(PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer player) {
    renderHand(pose, buffers, light, player, model.rightArm, model.rightSleeve, PlayerModelPart.RIGHT_SLEEVE);
  }

  public void renderLeftHand(PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer player) {
    renderHand(pose, buffers, light, player, model.leftArm, model.leftSleeve, PlayerModelPart.LEFT_SLEEVE);
  }

  private void renderHand(PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer player, ModelPart arm, ModelPart sleeve,
      PlayerModelPart part) {
    model.attackTime = 0.0F;
    model.crouching = false;
    model.setupAnim(player, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
    arm.xRot = 0.0F;
    sleeve.copyFrom(arm);
    arm.render(pose, buffers.getBuffer(RenderType.entitySolid(player.getSkin().texture())), light, OverlayTexture.NO_OVERLAY);
    if (player.isModelPartShown(part)) {
      sleeve.render(pose, buffers.getBuffer(RenderType.entityTranslucent(player.getSkin().texture())), light, OverlayTexture.NO_OVERLAY);
    }
  }
}
