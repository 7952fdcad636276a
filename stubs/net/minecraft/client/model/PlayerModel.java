// Stand-in for Minecraft's net.minecraft.client.model.PlayerModel: humanoid parts plus sleeves, pants and jacket.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
  public final ModelPart leftSleeve;
  public final ModelPart rightSleeve;
  public final ModelPart leftPants;
  public final ModelPart rightPants;
  public final ModelPart jacket;

  public PlayerModel(ModelPart root, boolean slim) {
    super(root);
    leftSleeve = root.getChild("left_sleeve");
    rightSleeve = root.getChild("right_sleeve");
    leftPants = root.getChild("left_pants");
    rightPants = root.getChild("right_pants");
    jacket = root.getChild("jacket");
  }

  @Override
  protected Iterable<ModelPart> bodyParts() {
    return List.of(body, rightArm, leftArm, rightLeg, leftLeg, hat, leftPants, rightPants, leftSleeve, rightSleeve, jacket);
  }

  @Override
  public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    leftPants.copyFrom(leftLeg);
    rightPants.copyFrom(rightLeg);
    leftSleeve.copyFrom(leftArm);
    rightSleeve.copyFrom(rightArm);
    jacket.copyFrom(body);
  }
}
