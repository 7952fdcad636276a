// Stand-in for GeckoLib's software.bernie.geckolib.util.RenderUtil: bone transforms.
package software.bernie.geckolib.util;

import com.mojang.blaze3d.vertex.*;
import com.mojang.math.*;
import software.bernie.geckolib.cache.object.*;

public final class RenderUtil {
  /**
   * Skips bone position and scale, which GeckoLib also applies here.
   */
  public static void prepMatrixForBone(PoseStack pose, GeoBone bone) {
    translateAndRotateMatrixForBone(pose, bone);
    pose.translate(-bone.getPivotX() / 16, -bone.getPivotY() / 16, -bone.getPivotZ() / 16);
  }

  public static void translateAndRotateMatrixForBone(PoseStack pose, GeoBone bone) {
    pose.translate(bone.getPivotX() / 16, bone.getPivotY() / 16, bone.getPivotZ() / 16);
    pose.mulPose(Axis.ZP.rotation(bone.getRotZ()));
    pose.mulPose(Axis.YP.rotation(bone.getRotY()));
    pose.mulPose(Axis.XP.rotation(bone.getRotX()));
  }
}
