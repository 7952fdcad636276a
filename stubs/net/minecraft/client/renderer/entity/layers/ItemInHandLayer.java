// Stand-in for Minecraft's net.minecraft.client.renderer.entity.layers.ItemInHandLayer: draws both hands' items at the arms.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
  private final ItemInHandRenderer itemInHandRenderer;

  public ItemInHandLayer(RenderLayerParent<T, M> renderer, ItemInHandRenderer itemInHandRenderer) {
    super(renderer);
    this.itemInHandRenderer = itemInHandRenderer;
  }

  @Override
  public void render(PoseStack pose, MultiBufferSource buffers, int packedLight, T entity, float limbSwing,
      float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
    boolean right = entity.getMainArm() == HumanoidArm.RIGHT;
    ItemStack leftItem = right ? entity.getOffhandItem() : entity.getMainHandItem();
    ItemStack rightItem = right ? entity.getMainHandItem() : entity.getOffhandItem();
    if (leftItem.isEmpty() && rightItem.isEmpty()) return;
    pose.pushPose();
    if (getParentModel().young) {
      pose.translate(0.0F, 0.75F, 0.0F);
      pose.scale(0.5F, 0.5F, 0.5F);
    }
    renderArmWithItem(entity, rightItem, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, pose, buffers, packedLight);
    renderArmWithItem(entity, leftItem, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, pose, buffers, packedLight);
    pose.popPose();
  }

  protected void renderArmWithItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, HumanoidArm arm,
      PoseStack pose, MultiBufferSource buffers, int packedLight) {
    if (stack.isEmpty()) return;
    pose.pushPose();
    getParentModel().translateToHand(arm, pose);
    pose.mulPose(Axis.XP.rotationDegrees(-90.0F));
    pose.mulPose(Axis.YP.rotationDegrees(180.0F));
    boolean left = arm == HumanoidArm.LEFT;
    pose.translate((left ? -1 : 1) / 16.0F, 0.125F, -0.625F);
    itemInHandRenderer.renderItem(entity, stack, context, left, pose, buffers, packedLight);
    pose.popPose();
  }
}
