// Stand-in for Minecraft's net.minecraft.client.renderer.entity.LivingEntityRenderer: poses the model, draws it, then its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.*;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
    implements RenderLayerParent<T, M> {
  protected M model;
  protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

  public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
    super(context);
    this.model = model;
    this.shadowRadius = shadowRadius;
  }

  public final boolean addLayer(RenderLayer<T, M> layer) {
    return layers.add(layer);
  }

  @Override
  public M getModel() {
    return model;
  }

  @Override
  public void render(T entity, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
    pose.pushPose();
    model.attackTime = entity.swinging ? Math.min(1.0F, (entity.swingTime + partialTick) / 6.0F) : 0.0F;
    model.riding = entity.isPassenger();
    model.young = entity.isBaby();
    float bodyRot = Mth.rotLerp(partialTick, entity.yBodyRotO, entity.yBodyRot);
    float headRot = Mth.rotLerp(partialTick, entity.yHeadRotO, entity.yHeadRot);
    float netHeadYaw = Mth.wrapDegrees(headRot - bodyRot);
    float headPitch = Mth.lerp(partialTick, entity.xRotO, entity.getXRot());
    float bob = getBob(entity, partialTick);
    setupRotations(entity, pose, bob, bodyRot, partialTick, entity.getScale());
    pose.scale(-1.0F, -1.0F, 1.0F);
    scale(entity, pose, partialTick);
    pose.translate(0.0F, -1.501F, 0.0F);
    float limbSwingAmount = 0.0F;
    float limbSwing = 0.0F;
    if (!entity.isPassenger() && entity.isAlive()) {
      limbSwingAmount = Math.min(1.0F, entity.walkAnimation.speed(partialTick));
      limbSwing = entity.walkAnimation.position(partialTick);
    }
    model.prepareMobModel(entity, limbSwing, limbSwingAmount, partialTick);
    model.setupAnim(entity, limbSwing, limbSwingAmount, bob, netHeadYaw, headPitch);
    if (!entity.isInvisible()) {
      model.renderToBuffer(pose, buffers.getBuffer(model.renderType(getTextureLocation(entity))), packedLight,
        OverlayTexture.pack(OverlayTexture.u(0.0F), OverlayTexture.v(entity.hurtTime > 0)), -1);
    }
    if (!entity.isSpectator()) {
      for (RenderLayer<T, M> layer : layers) {
        layer.render(pose, buffers, packedLight, entity, limbSwing, limbSwingAmount, partialTick, bob, netHeadYaw, headPitch);
      }
    }
    pose.popPose();
    super.render(entity, entityYaw, partialTick, pose, buffers, packedLight);
  }

  protected float getBob(T entity, float partialTick) {
    return entity.tickCount + partialTick;
  }

  protected void setupRotations(T entity, PoseStack pose, float bob, float bodyRot, float partialTick, float scale) {
    pose.mulPose(Axis.YP.rotationDegrees(180.0F - bodyRot));
  }

  protected void scale(T entity, PoseStack pose, float partialTick) {
  }
}
