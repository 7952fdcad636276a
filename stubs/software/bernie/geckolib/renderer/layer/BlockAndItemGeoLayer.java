// Stand-in for GeckoLib's software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer: blocks at bones.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.level.block.state.*;
import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.cache.object.*;
import software.bernie.geckolib.renderer.*;
import software.bernie.geckolib.util.*;

public class BlockAndItemGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
  public BlockAndItemGeoLayer(GeoRenderer<T> renderer) { super(renderer); }

  protected BlockState getBlockForBone(GeoBone bone, T animatable) { return null; }

  /**
   * Only blocks are drawn here; GeckoLib also draws the item stack a bone is given.
   */
  public void renderForBone(PoseStack pose, T anim, GeoBone bone, RenderType type, MultiBufferSource buffers, VertexConsumer buffer, float partialTick, int light, int overlay) {
    BlockState state = getBlockForBone(bone, anim);
    if (state == null) return;
    pose.pushPose();
    RenderUtil.translateAndRotateMatrixForBone(pose, bone);
    renderBlockForBone(pose, bone, state, anim, buffers, partialTick, light, overlay);
    pose.popPose();
  }

  protected void renderBlockForBone(PoseStack pose, GeoBone bone, BlockState state, T anim, MultiBufferSource buffers, float partialTick, int light, int overlay) {
    pose.pushPose();
    pose.translate(-0.25F, -0.25F, -0.25F);
    pose.scale(0.5F, 0.5F, 0.5F);
    Minecraft.getInstance().getBlockRenderer().renderSingleBlock(state, pose, buffers, light, overlay);
    pose.popPose();
  }
}
