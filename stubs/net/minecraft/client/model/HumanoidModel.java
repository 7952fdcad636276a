// Stand-in for Minecraft's net.minecraft.client.model.HumanoidModel: biped parts with a plain walk/look pose.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> implements ArmedModel {
  public final ModelPart head;
  public final ModelPart hat;
  public final ModelPart body;
  public final ModelPart rightArm;
  public final ModelPart leftArm;
  public final ModelPart rightLeg;
  public final ModelPart leftLeg;
  public boolean crouching;

  public HumanoidModel(ModelPart root) {
    head = root.getChild("head");
    hat = root.getChild("hat");
    body = root.getChild("body");
    rightArm = root.getChild("right_arm");
    leftArm = root.getChild("left_arm");
    rightLeg = root.getChild("right_leg");
    leftLeg = root.getChild("left_leg");
  }

  protected Iterable<ModelPart> headParts() {
    return List.of(head);
  }

  protected Iterable<ModelPart> bodyParts() {
    return List.of(body, rightArm, leftArm, rightLeg, leftLeg, hat);
  }

  @Override
  public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    head.setPos(0.0F, 0.0F, 0.0F);
    body.setPos(0.0F, 0.0F, 0.0F);
    rightArm.setPos(-5.0F, 2.0F, 0.0F);
    leftArm.setPos(5.0F, 2.0F, 0.0F);
    head.setRotation(headPitch * Mth.DEG_TO_RAD, netHeadYaw * Mth.DEG_TO_RAD, 0.0F);
    body.setRotation(0.0F, 0.0F, 0.0F);
    rightArm.setRotation(Mth.cos(limbSwing * 0.6662F + Mth.PI) * 2.0F * limbSwingAmount * 0.5F, 0.0F, 0.0F);
    leftArm.setRotation(Mth.cos(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F, 0.0F, 0.0F);
    rightLeg.setRotation(Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount, 0.0F, 0.0F);
    leftLeg.setRotation(Mth.cos(limbSwing * 0.6662F + Mth.PI) * 1.4F * limbSwingAmount, 0.0F, 0.0F);
    if (riding) {
      rightArm.xRot -= Mth.PI / 5.0F;
      leftArm.xRot -= Mth.PI / 5.0F;
      rightLeg.setRotation(-1.4137F, Mth.PI / 10.0F, 0.07853982F);
      leftLeg.setRotation(-1.4137F, -Mth.PI / 10.0F, -0.07853982F);
    }
    float legY = crouching ? 12.2F : 12.0F;
    rightLeg.setPos(-1.9F, legY, crouching ? 4.0F : 0.0F);
    leftLeg.setPos(1.9F, legY, crouching ? 4.0F : 0.0F);
    hat.copyFrom(head);
  }

  protected ModelPart getArm(HumanoidArm arm) {
    return arm == HumanoidArm.LEFT ? leftArm : rightArm;
  }

  @Override
  public void translateToHand(HumanoidArm arm, PoseStack pose) {
    getArm(arm).translateAndRotate(pose);
  }

  @Override
  public void renderToBuffer(PoseStack pose, VertexConsumer buffer, int light, int overlay, int color) {
    for (ModelPart part : headParts()) part.render(pose, buffer, light, overlay, color);
    for (ModelPart part : bodyParts()) part.render(pose, buffer, light, overlay, color);
  }
}
