// Stand-in for Minecraft's net.minecraft.client.renderer.entity.LivingEntityRenderer: living renderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import com.mojang.math.*;
import java.util.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.layers.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
  protected M model;
  protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

  public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
    super(context);
    this.model = model;
  }

  public final boolean addLayer(RenderLayer<T, M> layer) { return layers.add(layer); }
  public M getModel() { return model; }

  /**
   * Posts no render events and skips the scale, crouch and death rotations Minecraft applies.
   */
  public void render(T entity, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
    pose.pushPose();
    boolean sits = entity.isPassenger() && entity.getVehicle().shouldRiderSit();
    model.riding = sits;
    float bodyRot = Mth.rotLerp(partialTick, entity.yBodyRotO, entity.yBodyRot);
    float netHeadYaw = Mth.wrapDegrees(Mth.rotLerp(partialTick, entity.yHeadRotO, entity.yHeadRot) - bodyRot);
    float headPitch = entity.getViewXRot(partialTick), bob = entity.tickCount + partialTick;
    boolean walks = !sits && entity.isAlive();
    float swingAmount = walks ? Math.min(1, entity.walkAnimation.speed(partialTick)) : 0, swing = walks ? entity.walkAnimation.position(partialTick) : 0;
    pose.mulPose(Axis.YP.rotationDegrees(180 - bodyRot));
    pose.scale(-1, -1, 1);
    pose.translate(0, -1.501F, 0);
    model.setupAnim(entity, swing, swingAmount, bob, netHeadYaw, headPitch);
    // Only hurtTime picks the red overlay here; Minecraft also turns it on while the entity is
    // dying.
    if (!entity.isInvisible()) model.renderToBuffer(pose, buffers.getBuffer(model.renderType(getTextureLocation(entity))), packedLight, entity.hurtTime > 0 ? 3 << 16 : 10 << 16, -1);
    for (RenderLayer<T, M> layer : layers) layer.render(pose, buffers, packedLight, entity, swing, swingAmount, partialTick, bob, netHeadYaw, headPitch);
    pose.popPose();
  }
}
