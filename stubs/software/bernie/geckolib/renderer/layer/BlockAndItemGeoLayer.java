// Stand-in for GeckoLib's software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer: draws a block or item at chosen bones.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.*;

import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.util.RenderUtil;

public class BlockAndItemGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
  protected final BiFunction<GeoBone, T, ItemStack> stackForBone;
  protected final BiFunction<GeoBone, T, BlockState> blockForBone;

  public BlockAndItemGeoLayer(GeoRenderer<T> renderer) {
    this(renderer, (bone, anim) -> null, (bone, anim) -> null);
  }

  public BlockAndItemGeoLayer(GeoRenderer<T> renderer, BiFunction<GeoBone, T, ItemStack> stackForBone, BiFunction<GeoBone, T, BlockState> blockForBone) {
    super(renderer);
    this.stackForBone = stackForBone;
    this.blockForBone = blockForBone;
  }

  protected ItemStack getStackForBone(GeoBone bone, T animatable) { return stackForBone.apply(bone, animatable); }
  protected BlockState getBlockForBone(GeoBone bone, T animatable) { return blockForBone.apply(bone, animatable); }
  protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, T animatable) { return ItemDisplayContext.NONE; }

  @Override
  public void renderForBone(PoseStack pose, T anim, GeoBone bone, RenderType type, MultiBufferSource buffers, VertexConsumer buffer,
      float partialTick, int light, int overlay) {
    ItemStack stack = getStackForBone(bone, anim);
    BlockState state = getBlockForBone(bone, anim);
    if (stack == null && state == null) return;
    pose.pushPose();
    RenderUtil.translateAndRotateMatrixForBone(pose, bone);
    if (stack != null) renderStackForBone(pose, bone, stack, anim, buffers, partialTick, light, overlay);
    if (state != null) renderBlockForBone(pose, bone, state, anim, buffers, partialTick, light, overlay);
    pose.popPose();
  }

  protected void renderStackForBone(PoseStack pose, GeoBone bone, ItemStack stack, T anim, MultiBufferSource buffers, float partialTick,
      int light, int overlay) {
    Entity entity = anim instanceof Entity e ? e : null;
    Minecraft.getInstance().getItemRenderer().renderStatic(stack, getTransformTypeForStack(bone, stack, anim), light, overlay, pose, buffers,
      entity == null ? Minecraft.getInstance().level : entity.level(), entity == null ? 0 : entity.getId());
  }

  protected void renderBlockForBone(PoseStack pose, GeoBone bone, BlockState state, T anim, MultiBufferSource buffers, float partialTick,
      int light, int overlay) {
    pose.pushPose();
    pose.translate(-0.25F, -0.25F, -0.25F);
    pose.scale(0.5F, 0.5F, 0.5F);
    Minecraft.getInstance().getBlockRenderer().renderSingleBlock(state, pose, buffers, light, OverlayTexture.NO_OVERLAY);
    pose.popPose();
  }
}
