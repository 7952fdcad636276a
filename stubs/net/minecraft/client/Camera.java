// Stand-in for Minecraft's net.minecraft.client.Camera: eye position and rotation of the viewing entity.
package net.minecraft.client;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

import org.joml.*;

public class Camera {
  private Vec3 position = Vec3.ZERO;
  private final Quaternionf rotation = new Quaternionf();
  private float xRot, yRot;
  private Entity entity;

  public void setup(BlockGetter level, Entity entity, boolean detached, boolean mirrored, float partialTick) {
    this.entity = entity;
    setRotation(entity.getViewYRot(partialTick), entity.getViewXRot(partialTick));
    position = entity.getEyePosition(partialTick);
    if (detached) {
      if (mirrored) setRotation(yRot + 180.0F, -xRot);
      Vector3f back = new Vector3f(0.0F, 0.0F, 4.0F).rotate(rotation);
      position = position.add(back.x, back.y, back.z);
    }
  }

  protected void setRotation(float yRot, float xRot) {
    this.yRot = yRot;
    this.xRot = xRot;
    rotation.rotationYXZ(Mth.PI - yRot * Mth.DEG_TO_RAD, -xRot * Mth.DEG_TO_RAD, 0.0F);
  }

  public Vec3 getPosition() { return position; }
  public Quaternionf rotation() { return rotation; }
  public float getXRot() { return xRot; }
  public float getYRot() { return yRot; }
  public Entity getEntity() { return entity; }
}
