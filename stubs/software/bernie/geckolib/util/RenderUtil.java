// Stand-in for GeckoLib's software.bernie.geckolib.util.RenderUtil: bone transforms applied to a pose stack.
package software.bernie.geckolib.util;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import software.bernie.geckolib.cache.object.GeoBone;

public final class RenderUtil {
  private RenderUtil() {
  }

  public static void prepMatrixForBone(PoseStack pose, GeoBone bone) {
    translateMatrixToBone(pose, bone);
    translateToPivotPoint(pose, bone);
    rotateMatrixAroundBone(pose, bone);
    scaleMatrixForBone(pose, bone);
    translateAwayFromPivotPoint(pose, bone);
  }

  public static void translateAndRotateMatrixForBone(PoseStack pose, GeoBone bone) {
    translateToPivotPoint(pose, bone);
    rotateMatrixAroundBone(pose, bone);
  }

  public static void translateMatrixToBone(PoseStack pose, GeoBone bone) {
    pose.translate(-bone.getPosX() / 16.0F, bone.getPosY() / 16.0F, bone.getPosZ() / 16.0F);
  }

  public static void translateToPivotPoint(PoseStack pose, GeoBone bone) {
    pose.translate(bone.getPivotX() / 16.0F, bone.getPivotY() / 16.0F, bone.getPivotZ() / 16.0F);
  }

  public static void translateAwayFromPivotPoint(PoseStack pose, GeoBone bone) {
    pose.translate(-bone.getPivotX() / 16.0F, -bone.getPivotY() / 16.0F, -bone.getPivotZ() / 16.0F);
  }

  public static void rotateMatrixAroundBone(PoseStack pose, GeoBone bone) {
    if (bone.getRotZ() != 0.0F) pose.mulPose(Axis.ZP.rotation(bone.getRotZ()));
    if (bone.getRotY() != 0.0F) pose.mulPose(Axis.YP.rotation(bone.getRotY()));
    if (bone.getRotX() != 0.0F) pose.mulPose(Axis.XP.rotation(bone.getRotX()));
  }

  public static void scaleMatrixForBone(PoseStack pose, GeoBone bone) {
    pose.scale(bone.getScaleX(), bone.getScaleY(), bone.getScaleZ());
  }
}
