// Stand-in for Axiomata's me.calderia.axiomata.blueprint.client.renderer.ConstructionGeoRenderer: construction renderer.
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
  public ConstructionGeoRenderer(EntityRendererProvider.Context context, GeoModel<T> model) { super(context, model); }

  @Override
  public void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
    super.render(entity, yaw, partialTick, pose, buffers, light);
    pose.pushPose();
    pose.mulPose(Axis.YP.rotationDegrees(180 - yaw));
    renderInModelSpace(pose, entity, buffers, partialTick, light);
    pose.popPose();
  }

  protected void renderInModelSpace(PoseStack pose, T animatable, MultiBufferSource buffers, float partialTick, int light) {}
}
