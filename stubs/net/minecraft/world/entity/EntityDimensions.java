// Stand-in for Minecraft's net.minecraft.world.entity.EntityDimensions: width, height and eye height.
package net.minecraft.world.entity;

import net.minecraft.world.phys.*;

public record EntityDimensions(float width, float height, float eyeHeight, boolean fixed) {
  public static EntityDimensions scalable(float width, float height) { return new EntityDimensions(width, height, height * 0.85f, false); }
  public static EntityDimensions fixed(float width, float height) { return new EntityDimensions(width, height, height * 0.85f, true); }

  public AABB makeBoundingBox(Vec3 pos) { return makeBoundingBox(pos.x, pos.y, pos.z); }
  public AABB makeBoundingBox(double x, double y, double z) {
    float r = width / 2.0f;
    return new AABB(x - r, y, z - r, x + r, y + height, z + r);
  }
  public EntityDimensions scale(float f) { return scale(f, f); }
  public EntityDimensions scale(float w, float h) {
    return fixed || w == 1.0f && h == 1.0f ? this : new EntityDimensions(width * w, height * h, eyeHeight * h, false);
  }
  public EntityDimensions withEyeHeight(float eye) { return new EntityDimensions(width, height, eye, fixed); }
}
