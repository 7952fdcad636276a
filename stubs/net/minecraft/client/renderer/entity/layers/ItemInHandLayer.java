// Stand-in for Minecraft's net.minecraft.client.renderer.entity.layers.ItemInHandLayer: held items.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.*;
import com.mojang.math.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
  private final ItemInHandRenderer itemInHandRenderer;

  public ItemInHandLayer(RenderLayerParent<T, M> renderer, ItemInHandRenderer itemInHandRenderer) {
    super(renderer);
    this.itemInHandRenderer = itemInHandRenderer;
  }

  public void render(PoseStack pose, MultiBufferSource buffers, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick,
      float ageInTicks, float netHeadYaw, float headPitch) {
    // Unlike Minecraft, which shrinks and lowers held items when the parent model is young, this
    // stub always draws both hands at full size.
    boolean right = entity.getMainArm() == HumanoidArm.RIGHT;
    renderArmWithItem(entity, right ? entity.getMainHandItem() : entity.getOffhandItem(), ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, pose, buffers, packedLight);
    renderArmWithItem(entity, right ? entity.getOffhandItem() : entity.getMainHandItem(), ItemDisplayContext.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, pose, buffers, packedLight);
  }

  protected void renderArmWithItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, HumanoidArm arm, PoseStack pose, MultiBufferSource buffers, int packedLight) {
    if (stack.isEmpty()) return;
    boolean left = arm == HumanoidArm.LEFT;
    pose.pushPose();
    getParentModel().translateToHand(arm, pose);
    pose.mulPose(Axis.XP.rotationDegrees(-90));
    pose.mulPose(Axis.YP.rotationDegrees(180));
    pose.translate((left ? -1 : 1) / 16F, 0.125F, -0.625F);
    itemInHandRenderer.renderItem(entity, stack, context, left, pose, buffers, packedLight);
    pose.popPose();
  }
}
