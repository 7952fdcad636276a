// Stand-in for Minecraft's net.minecraft.client.renderer.entity.player.PlayerRenderer: player renderer.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.layers.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.resources.*;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
  public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
    super(context, new PlayerModel<>(context.bakeLayer(slim ? ModelLayers.PLAYER_SLIM : ModelLayers.PLAYER), slim), 0.5F);
    // Only the held-item layer is added, while Minecraft's player renderer also adds armor, cape,
    // elytra and other layers.
    addLayer(new PlayerItemInHandLayer<>(this, context.getItemInHandRenderer()));
  }

  public ResourceLocation getTextureLocation(AbstractClientPlayer player) { return player.getSkin().texture(); }

  public void renderHand(PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer player, boolean right) {
    ModelPart arm = right ? model.rightArm : model.leftArm, sleeve = right ? model.rightSleeve : model.leftSleeve;
    model.setupAnim(player, 0, 0, 0, 0, 0);
    arm.xRot = 0;
    sleeve.copyFrom(arm);
    arm.render(pose, buffers.getBuffer(RenderType.entitySolid(getTextureLocation(player))), light, OverlayTexture.NO_OVERLAY);
    sleeve.render(pose, buffers.getBuffer(RenderType.entityTranslucent(getTextureLocation(player))), light, OverlayTexture.NO_OVERLAY);
  }
}
