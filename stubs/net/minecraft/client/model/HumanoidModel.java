// Stand-in for Minecraft's net.minecraft.client.model.HumanoidModel: biped model.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.*;
import static net.minecraft.util.Mth.*;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> implements ArmedModel {
  public final ModelPart head, hat, body, rightArm, leftArm, rightLeg, leftLeg;

  public HumanoidModel(ModelPart root) {
    head = root.getChild("head");
    hat = root.getChild("hat");
    body = root.getChild("body");
    rightArm = root.getChild("right_arm");
    leftArm = root.getChild("left_arm");
    rightLeg = root.getChild("right_leg");
    leftLeg = root.getChild("left_leg");
  }

  protected Iterable<ModelPart> bodyParts() { return List.of(head, body, rightArm, leftArm, rightLeg, leftLeg, hat); }

  /**
   * Only the walking swing, head turn and riding pose are set here, unlike Minecraft, which also
   * handles crouching, arm poses, attacks and the idle arm bob.
   */
  public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    float swing = cos(limbSwing * 0.6662F) * limbSwingAmount;
    head.setPos(0, 0, 0);
    body.setPos(0, 0, 0);
    rightArm.setPos(-5, 2, 0);
    leftArm.setPos(5, 2, 0);
    head.setRotation(headPitch * DEG_TO_RAD, netHeadYaw * DEG_TO_RAD, 0);
    body.setRotation(0, 0, 0);
    rightArm.setRotation(-swing - (riding ? PI / 5 : 0), 0, 0);
    leftArm.setRotation(swing - (riding ? PI / 5 : 0), 0, 0);
    rightLeg.setRotation(riding ? -1.4137F : 1.4F * swing, riding ? PI / 10 : 0, riding ? 0.07853982F : 0);
    leftLeg.setRotation(riding ? -1.4137F : -1.4F * swing, riding ? -PI / 10 : 0, riding ? -0.07853982F : 0);
    hat.copyFrom(head);
  }

  public void translateToHand(HumanoidArm arm, PoseStack pose) { (arm == HumanoidArm.LEFT ? leftArm : rightArm).translateAndRotate(pose); }

  public void renderToBuffer(PoseStack pose, VertexConsumer buffer, int light, int overlay, int color) {
    for (ModelPart part : bodyParts()) part.render(pose, buffer, light, overlay, color);
  }
}
