// Stand-in for Minecraft's net.minecraft.client.model.PlayerModel: player model.
package net.minecraft.client.model;

import java.util.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.*;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
  public final ModelPart leftSleeve, rightSleeve, leftPants, rightPants, jacket;

  /**
   * The slim flag is ignored here, unlike Minecraft, which stores it for placing held items on
   * thinner arms.
   */
  public PlayerModel(ModelPart root, boolean slim) {
    super(root);
    leftSleeve = root.getChild("left_sleeve");
    rightSleeve = root.getChild("right_sleeve");
    leftPants = root.getChild("left_pants");
    rightPants = root.getChild("right_pants");
    jacket = root.getChild("jacket");
  }

  protected Iterable<ModelPart> bodyParts() {
    return List.of(head, body, rightArm, leftArm, rightLeg, leftLeg, hat, leftPants, rightPants, leftSleeve, rightSleeve, jacket);
  }

  public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    leftPants.copyFrom(leftLeg);
    rightPants.copyFrom(rightLeg);
    leftSleeve.copyFrom(leftArm);
    rightSleeve.copyFrom(rightArm);
    jacket.copyFrom(body);
  }
}
