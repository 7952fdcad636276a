// Stand-in for Axiomata's me.calderia.axiomata.blueprint.client.renderer.ConstructionGeoRenderer: GeckoLib entity renderer with a model-space hook.
package me.calderia.axiomata.blueprint.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ConstructionGeoRenderer<T extends Entity & GeoAnimatable> extends GeoEntityRenderer<T> {
  public ConstructionGeoRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
    super(context, model);
  }

  @Override
  public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
      int packedLight) {
    super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    poseStack.pushPose();
    poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - entityYaw));
    renderInModelSpace(poseStack, entity, bufferSource, partialTick, packedLight);
    poseStack.popPose();
  }

  protected void renderInModelSpace(PoseStack poseStack, T animatable, MultiBufferSource bufferSource,
      float partialTick, int packedLight) {
  }
}
