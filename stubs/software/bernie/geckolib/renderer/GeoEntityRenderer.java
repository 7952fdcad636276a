// Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoEntityRenderer: an entity renderer running the GeckoLib pipeline.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.*;
import com.mojang.math.Axis;

import java.util.*;

import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;

import org.joml.Matrix4f;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.*;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import software.bernie.geckolib.util.RenderUtil;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
  protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
  protected final GeoModel<T> model;
  protected T animatable;
  protected float scaleWidth = 1;
  protected float scaleHeight = 1;
  protected Matrix4f entityRenderTranslations = new Matrix4f();
  protected Matrix4f modelRenderTranslations = new Matrix4f();

  public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
    super(context);
    this.model = model;
  }

  @Override public GeoModel<T> getGeoModel() { return model; }
  @Override public T getAnimatable() { return animatable; }
  @Override public long getInstanceId(T animatable) { return animatable.getId(); }
  @Override public ResourceLocation getTextureLocation(T animatable) { return model.getTextureResource(animatable); }
  @Override public List<GeoRenderLayer<T>> getRenderLayers() { return renderLayers; }

  public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
    renderLayers.add(renderLayer);
    return this;
  }

  @Override
  public void render(T entity, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
    animatable = entity;
    defaultRender(pose, entity, buffers, null, null, entityYaw, partialTick, light);
  }

  @Override
  public void preRender(PoseStack pose, T anim, BakedGeoModel model, MultiBufferSource buffers, VertexConsumer buffer, boolean isReRender,
      float partialTick, int light, int overlay, int colour) {
    entityRenderTranslations = new Matrix4f(pose.last().pose());
    if (!isReRender && (scaleWidth != 1 || scaleHeight != 1)) pose.scale(scaleWidth, scaleHeight, scaleWidth);
  }

  @Override
  public void actuallyRender(PoseStack pose, T anim, BakedGeoModel model, RenderType type, MultiBufferSource buffers, VertexConsumer buffer,
      boolean isReRender, float partialTick, int light, int overlay, int colour) {
    pose.pushPose();
    LivingEntity living = anim instanceof LivingEntity entity ? entity : null;
    float bodyRot = living == null ? Mth.rotLerp(partialTick, anim.yRotO, anim.getYRot()) : Mth.rotLerp(partialTick, living.yBodyRotO, living.yBodyRot);
    float scale = living == null ? 1 : living.getScale();
    pose.scale(scale, scale, scale);
    applyRotations(anim, pose, anim.tickCount + partialTick, bodyRot, partialTick, scale);
    if (!isReRender) {
      boolean walks = living != null && !anim.isPassenger() && anim.isAlive();
      float swing = walks ? living.walkAnimation.position(partialTick) : 0;
      float amount = walks ? Math.min(1, living.walkAnimation.speed(partialTick)) : 0;
      boolean moving = living == null ? anim.getDeltaMovement().horizontalDistanceSqr() > 1.0E-6 : amount <= -0.15F || amount >= 0.15F;
      getGeoModel().handleAnimations(anim, getInstanceId(anim), new AnimationState<>(anim, swing, amount, partialTick, moving), partialTick);
    }
    pose.translate(0, 0.01F, 0);
    modelRenderTranslations = new Matrix4f(pose.last().pose());
    if (!anim.isInvisible()) GeoRenderer.super.actuallyRender(pose, anim, model, type, buffers, buffer, isReRender, partialTick, light, overlay, colour);
    pose.popPose();
  }

  @Override
  public void renderRecursively(PoseStack pose, T anim, GeoBone bone, RenderType type, MultiBufferSource buffers, VertexConsumer buffer,
      boolean isReRender, float partialTick, int light, int overlay, int colour) {
    pose.pushPose();
    RenderUtil.translateMatrixToBone(pose, bone);
    RenderUtil.translateToPivotPoint(pose, bone);
    RenderUtil.rotateMatrixAroundBone(pose, bone);
    RenderUtil.scaleMatrixForBone(pose, bone);
    if (bone.isTrackingMatrices()) {
      Matrix4f at = new Matrix4f(pose.last().pose());
      Matrix4f local = new Matrix4f(entityRenderTranslations).invert().mul(at);
      bone.setModelSpaceMatrix(new Matrix4f(modelRenderTranslations).invert().mul(at));
      bone.setLocalSpaceMatrix(local);
      bone.setWorldSpaceMatrix(new Matrix4f(local).translateLocal((float) anim.getX(), (float) anim.getY(), (float) anim.getZ()));
    }
    RenderUtil.translateAwayFromPivotPoint(pose, bone);
    renderCubesOfBone(pose, bone, buffer, light, overlay, colour);
    if (!isReRender) applyRenderLayersForBone(pose, anim, bone, type, buffers, buffer, partialTick, light, overlay);
    renderChildBones(pose, anim, bone, type, buffers, buffer, isReRender, partialTick, light, overlay, colour);
    pose.popPose();
  }

  protected void applyRotations(T anim, PoseStack pose, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
    pose.mulPose(Axis.YP.rotationDegrees(180.0F - rotationYaw));
  }
}
