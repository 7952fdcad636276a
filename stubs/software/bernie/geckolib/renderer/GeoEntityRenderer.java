// Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoEntityRenderer: entity renderer.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.*;
import com.mojang.math.*;
import java.util.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.animation.*;
import software.bernie.geckolib.cache.object.*;
import software.bernie.geckolib.model.*;
import software.bernie.geckolib.renderer.layer.*;
import software.bernie.geckolib.util.*;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
  protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
  protected final GeoModel<T> model;
  protected T animatable;

  public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
    super(context);
    this.model = model;
  }

  public GeoModel<T> getGeoModel() { return model; }
  public T getAnimatable() { return animatable; }
  public ResourceLocation getTextureLocation(T animatable) { return model.getTextureResource(animatable); }

  public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
    renderLayers.add(renderLayer);
    return this;
  }

  /**
   * Draws no name tag or leash, unlike GeckoLib, which ends by running the vanilla entity render
   * for these.
   */
  public void render(T entity, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
    animatable = entity;
    BakedGeoModel baked = model.getBakedModel(model.getModelResource(entity));
    RenderType type = model.getRenderType(entity, getTextureLocation(entity));
    pose.pushPose();
    // Overlay is always NO_OVERLAY and colour always -1, so no hurt tint shows; GeckoLib packs the
    // entity's hurt or death state into the overlay.
    actuallyRender(pose, entity, baked, type, buffers, buffers.getBuffer(type), false, partialTick, light, OverlayTexture.NO_OVERLAY, -1);
    for (GeoRenderLayer<T> layer : renderLayers) layer.render(pose, entity, baked, type, buffers, buffers.getBuffer(type), partialTick, light, OverlayTexture.NO_OVERLAY);
    postRender(pose, entity, baked, buffers, buffers.getBuffer(type), false, partialTick, light, OverlayTexture.NO_OVERLAY, -1);
    pose.popPose();
  }

  public void actuallyRender(PoseStack pose, T anim, BakedGeoModel model, RenderType type, MultiBufferSource buffers, VertexConsumer buffer,
      boolean isReRender, float partialTick, int light, int overlay, int colour) {
    pose.pushPose();
    // Only the body yaw is applied; GeckoLib's entity renderer also turns dying entities onto
    // their side and handles sleeping poses.
    pose.mulPose(Axis.YP.rotationDegrees(180 - (anim instanceof LivingEntity living ? Mth.rotLerp(partialTick, living.yBodyRotO, living.yBodyRot) : anim.getViewYRot(partialTick))));
    if (!isReRender) getGeoModel().handleAnimations(anim, anim.getId(), new AnimationState<>(anim, 0, 0, partialTick, false), partialTick);
    pose.translate(0, 0.01F, 0);
    for (GeoBone bone : anim.isInvisible() ? List.<GeoBone>of() : model.topLevelBones())
      renderRecursively(pose, anim, bone, type, buffers, buffer, isReRender, partialTick, light, overlay, colour);
    pose.popPose();
  }

  public void renderRecursively(PoseStack pose, T anim, GeoBone bone, RenderType type, MultiBufferSource buffers, VertexConsumer buffer,
      boolean isReRender, float partialTick, int light, int overlay, int colour) {
    pose.pushPose();
    RenderUtil.prepMatrixForBone(pose, bone);
    for (GeoCube c : bone.isHidden() ? List.<GeoCube>of() : bone.getCubes())
      new ModelPart.Cube((float) c.origin().x, (float) c.origin().y, (float) c.origin().z, (float) c.size().x, (float) c.size().y, (float) c.size().z,
        (float) c.inflate()).compile(pose.last(), buffer, light, overlay, colour);
    if (!isReRender) for (GeoRenderLayer<T> layer : renderLayers) layer.renderForBone(pose, anim, bone, type, buffers, buffer, partialTick, light, overlay);
    for (GeoBone child : bone.isHidingChildren() ? List.<GeoBone>of() : bone.getChildBones())
      renderRecursively(pose, anim, child, type, buffers, buffer, isReRender, partialTick, light, overlay, colour);
    pose.popPose();
  }
}
