// Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoRenderer: the render pipeline and its override hooks.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.*;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.*;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import software.bernie.geckolib.util.RenderUtil;

public interface GeoRenderer<T extends GeoAnimatable> {
  GeoModel<T> getGeoModel();

  T getAnimatable();

  ResourceLocation getTextureLocation(T animatable);

  List<GeoRenderLayer<T>> getRenderLayers();

  default long getInstanceId(T animatable) {
    return animatable.hashCode();
  }

  default RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
    return getGeoModel().getRenderType(animatable, texture);
  }

  default void defaultRender(PoseStack pose, T anim, MultiBufferSource buffers, RenderType type, VertexConsumer buffer, float yaw,
      float partialTick, int light) {
    pose.pushPose();
    int colour = 0xFFFFFFFF;
    int overlay = OverlayTexture.NO_OVERLAY;
    BakedGeoModel model = getGeoModel().getBakedModel(getGeoModel().getModelResource(anim));
    if (type == null) type = getRenderType(anim, getTextureLocation(anim), buffers, partialTick);
    if (buffer == null && type != null) buffer = buffers.getBuffer(type);
    preRender(pose, anim, model, buffers, buffer, false, partialTick, light, overlay, colour);
    actuallyRender(pose, anim, model, type, buffers, buffer, false, partialTick, light, overlay, colour);
    applyRenderLayers(pose, anim, model, type, buffers, buffer, partialTick, light, overlay);
    postRender(pose, anim, model, buffers, buffer, false, partialTick, light, overlay, colour);
    pose.popPose();
    renderFinal(pose, anim, model, buffers, buffer, partialTick, light, overlay, colour);
  }

  default void preRender(PoseStack pose, T anim, BakedGeoModel model, MultiBufferSource buffers, VertexConsumer buffer, boolean isReRender,
      float partialTick, int light, int overlay, int colour) {
  }

  default void actuallyRender(PoseStack pose, T anim, BakedGeoModel model, RenderType type, MultiBufferSource buffers, VertexConsumer buffer,
      boolean isReRender, float partialTick, int light, int overlay, int colour) {
    for (GeoBone bone : model.topLevelBones()) renderRecursively(pose, anim, bone, type, buffers, buffer, isReRender, partialTick, light, overlay, colour);
  }

  default void postRender(PoseStack pose, T anim, BakedGeoModel model, MultiBufferSource buffers, VertexConsumer buffer, boolean isReRender,
      float partialTick, int light, int overlay, int colour) {
  }

  default void renderFinal(PoseStack pose, T anim, BakedGeoModel model, MultiBufferSource buffers, VertexConsumer buffer, float partialTick,
      int light, int overlay, int colour) {
  }

  default void applyRenderLayers(PoseStack pose, T anim, BakedGeoModel model, RenderType type, MultiBufferSource buffers, VertexConsumer buffer,
      float partialTick, int light, int overlay) {
    for (GeoRenderLayer<T> layer : getRenderLayers()) layer.render(pose, anim, model, type, buffers, buffer, partialTick, light, overlay);
  }

  default void applyRenderLayersForBone(PoseStack pose, T anim, GeoBone bone, RenderType type, MultiBufferSource buffers, VertexConsumer buffer,
      float partialTick, int light, int overlay) {
    for (GeoRenderLayer<T> layer : getRenderLayers()) layer.renderForBone(pose, anim, bone, type, buffers, buffer, partialTick, light, overlay);
  }

  default void renderRecursively(PoseStack pose, T anim, GeoBone bone, RenderType type, MultiBufferSource buffers, VertexConsumer buffer,
      boolean isReRender, float partialTick, int light, int overlay, int colour) {
    pose.pushPose();
    RenderUtil.prepMatrixForBone(pose, bone);
    renderCubesOfBone(pose, bone, buffer, light, overlay, colour);
    if (!isReRender) applyRenderLayersForBone(pose, anim, bone, type, buffers, buffer, partialTick, light, overlay);
    renderChildBones(pose, anim, bone, type, buffers, buffer, isReRender, partialTick, light, overlay, colour);
    pose.popPose();
  }

  default void renderChildBones(PoseStack pose, T anim, GeoBone bone, RenderType type, MultiBufferSource buffers, VertexConsumer buffer,
      boolean isReRender, float partialTick, int light, int overlay, int colour) {
    if (bone.isHidingChildren()) return;
    for (GeoBone child : bone.getChildBones()) renderRecursively(pose, anim, child, type, buffers, buffer, isReRender, partialTick, light, overlay, colour);
  }

  default void renderCubesOfBone(PoseStack pose, GeoBone bone, VertexConsumer buffer, int light, int overlay, int colour) {
    if (bone.isHidden() || buffer == null) return;
    for (GeoCube c : bone.getCubes()) {
      new ModelPart.Cube((float) c.origin().x, (float) c.origin().y, (float) c.origin().z, (float) c.size().x, (float) c.size().y,
        (float) c.size().z, (float) c.inflate()).compile(pose.last(), buffer, light, overlay, colour);
    }
  }
}
