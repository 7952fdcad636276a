// Stand-in for Minecraft's com.mojang.blaze3d.vertex.PoseStack: matrix stack.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Has no setIdentity or rotateAround, unlike Minecraft's PoseStack, which has both.
 */
public class PoseStack {
  private final Deque<Pose> poses = new ArrayDeque<>(List.of(new Pose(new Matrix4f(), new Matrix3f())));

  public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }
  public void translate(float x, float y, float z) { last().pose.translate(x, y, z); }
  public void pushPose() { poses.addLast(new Pose(new Matrix4f(last().pose), new Matrix3f(last().normal))); }
  public void popPose() { poses.removeLast(); }
  public Pose last() { return poses.getLast(); }

  public void scale(float x, float y, float z) {
    last().pose.scale(x, y, z);
    if (Math.abs(x) != Math.abs(y) || Math.abs(y) != Math.abs(z)) last().normal.scale(1 / x, 1 / y, 1 / z);
    else last().normal.scale(Math.signum(x), Math.signum(y), Math.signum(z));
  }

  public void mulPose(Quaternionf rotation) {
    last().pose.rotate(rotation);
    last().normal.rotate(rotation);
  }

  public void mulPose(Matrix4f matrix) {
    last().pose.mul(matrix);
    last().normal.mul(new Matrix3f(matrix).invert().transpose());
  }

  public record Pose(Matrix4f pose, Matrix3f normal) { }
}
