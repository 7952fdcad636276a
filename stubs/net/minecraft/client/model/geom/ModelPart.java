// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelPart: a posed part with box cubes and children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;

import java.util.*;

import org.joml.*;

public final class ModelPart {
  public float x, y, z, xRot, yRot, zRot;
  public float xScale = 1.0F, yScale = 1.0F, zScale = 1.0F;
  public boolean visible = true;
  public boolean skipDraw;
  private final List<Cube> cubes;
  private final Map<String, ModelPart> children;

  public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
    this.cubes = cubes;
    this.children = children;
  }

  public ModelPart getChild(String name) {
    ModelPart part = children.get(name);
    if (part == null) throw new NoSuchElementException("Can't find part " + name);
    return part;
  }

  public void setPos(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
  public void setRotation(float xRot, float yRot, float zRot) { this.xRot = xRot; this.yRot = yRot; this.zRot = zRot; }
  public boolean isEmpty() { return cubes.isEmpty(); }

  public void copyFrom(ModelPart other) {
    xScale = other.xScale;
    yScale = other.yScale;
    zScale = other.zScale;
    setRotation(other.xRot, other.yRot, other.zRot);
    setPos(other.x, other.y, other.z);
  }

  public void translateAndRotate(PoseStack pose) {
    pose.translate(x / 16.0F, y / 16.0F, z / 16.0F);
    if (xRot != 0.0F || yRot != 0.0F || zRot != 0.0F) pose.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
    if (xScale != 1.0F || yScale != 1.0F || zScale != 1.0F) pose.scale(xScale, yScale, zScale);
  }

  public void render(PoseStack pose, VertexConsumer buffer, int light, int overlay) {
    render(pose, buffer, light, overlay, -1);
  }

  public void render(PoseStack pose, VertexConsumer buffer, int light, int overlay, int color) {
    if (!visible || cubes.isEmpty() && children.isEmpty()) return;
    pose.pushPose();
    translateAndRotate(pose);
    if (!skipDraw) for (Cube cube : cubes) cube.compile(pose.last(), buffer, light, overlay, color);
    for (ModelPart child : children.values()) child.render(pose, buffer, light, overlay, color);
    pose.popPose();
  }

  public static final class Cube {
    private static final int[][] FACES = {
      {0, 4, 5, 1}, {3, 7, 6, 2}, {1, 5, 7, 3}, {2, 6, 4, 0}, {0, 1, 3, 2}, {5, 4, 6, 7}};
    private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
    public final float minX, minY, minZ, maxX, maxY, maxZ;

    public Cube(float x, float y, float z, float width, float height, float depth, float grow) {
      minX = x - grow;
      minY = y - grow;
      minZ = z - grow;
      maxX = x + width + grow;
      maxY = y + height + grow;
      maxZ = z + depth + grow;
    }

    public void compile(PoseStack.Pose pose, VertexConsumer buffer, int light, int overlay, int color) {
      Matrix4f matrix = pose.pose();
      Matrix3f normal = pose.normal();
      for (int face = 0; face < 6; face++) {
        Vector3f n = normal.transform(new Vector3f(NORMALS[face]));
        for (int corner = 0; corner < 4; corner++) {
          int c = FACES[face][corner];
          Vector3f p = matrix.transformPosition(new Vector3f(
            ((c & 4) == 0 ? minX : maxX) / 16.0F, ((c & 2) == 0 ? minY : maxY) / 16.0F,
            ((c & 1) == 0 ? minZ : maxZ) / 16.0F));
          buffer.addVertex(p.x, p.y, p.z, color, corner == 1 || corner == 2 ? 1 : 0,
            corner >= 2 ? 1 : 0, overlay, light, n.x, n.y, n.z);
        }
      }
    }
  }
}
