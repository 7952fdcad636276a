// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelPart: a model part.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import org.joml.*;

public final class ModelPart {
  public float x, y, z, xRot, yRot, zRot;
  private final List<Cube> cubes;
  private final Map<String, ModelPart> children;

  public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
    this.cubes = cubes;
    this.children = children;
  }

  /**
   * A missing child throws NullPointerException here, where Minecraft throws
   * NoSuchElementException.
   */
  public ModelPart getChild(String name) { return Objects.requireNonNull(children.get(name), name); }
  public void setPos(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
  public void setRotation(float xRot, float yRot, float zRot) { this.xRot = xRot; this.yRot = yRot; this.zRot = zRot; }
  public void render(PoseStack pose, VertexConsumer buffer, int light, int overlay) { render(pose, buffer, light, overlay, -1); }

  public void copyFrom(ModelPart other) {
    setRotation(other.xRot, other.yRot, other.zRot);
    setPos(other.x, other.y, other.z);
  }

  public void translateAndRotate(PoseStack pose) {
    pose.translate(x / 16, y / 16, z / 16);
    pose.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
  }

  public void render(PoseStack pose, VertexConsumer buffer, int light, int overlay, int color) {
    pose.pushPose();
    translateAndRotate(pose);
    for (Cube cube : cubes) cube.compile(pose.last(), buffer, light, overlay, color);
    for (ModelPart child : children.values()) child.render(pose, buffer, light, overlay, color);
    pose.popPose();
  }

  public static final class Cube {
    private static final int[][] FACES = {{0, 4, 5, 1}, {3, 7, 6, 2}, {1, 5, 7, 3}, {2, 6, 4, 0}, {0, 1, 3, 2}, {5, 4, 6, 7}};
    private final float[] min, max;

    public Cube(float x, float y, float z, float width, float height, float depth, float grow) {
      min = new float[] {x - grow, y - grow, z - grow};
      max = new float[] {x + width + grow, y + height + grow, z + depth + grow};
    }

    public void compile(PoseStack.Pose pose, VertexConsumer buffer, int light, int overlay, int color) {
      for (int face = 0; face < 6; face++) {
        float[] d = new float[3];
        d[face < 2 ? 1 : face < 4 ? 2 : 0] = face % 2 * 2 - 1;
        Vector3f n = pose.normal().transform(new Vector3f(d));
        for (int i = 0; i < 4; i++) {
          int c = FACES[face][i];
          Vector3f p = pose.pose().transformPosition(new Vector3f((c & 4) == 0 ? min[0] : max[0], (c & 2) == 0 ? min[1] : max[1], (c & 1) == 0 ? min[2] : max[2]).div(16));
          // Each face spans the whole 0 to 1 texture range here, unlike Minecraft, where a cube
          // maps to its own area of the texture.
          buffer.addVertex(p.x, p.y, p.z, color, i == 1 || i == 2 ? 1 : 0, i >= 2 ? 1 : 0, overlay, light, n.x, n.y, n.z);
        }
      }
    }
  }
}
