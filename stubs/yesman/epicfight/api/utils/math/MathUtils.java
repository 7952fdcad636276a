// Stand-in for Epic Fight's yesman.epicfight.api.utils.math.MathUtils: math.
package yesman.epicfight.api.utils.math;

import com.mojang.blaze3d.vertex.PoseStack;

public class MathUtils {
  public static void mulStack(PoseStack poseStack, OpenMatrix4f matrix) { poseStack.mulPose(OpenMatrix4f.exportToMojangMatrix(matrix)); }
}
