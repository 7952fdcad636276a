// Stand-in for Minecraft's net.minecraft.client.Camera: the view.
package net.minecraft.client;

import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import org.joml.*;

public class Camera {
  private Vec3 position = Vec3.ZERO;
  private final Quaternionf rotation = new Quaternionf();

  /**
   * Detached and mirrored are ignored here, unlike Minecraft, which pulls a detached camera back.
   */
  public void setup(BlockGetter level, Entity entity, boolean detached, boolean mirrored, float partialTick) {
    rotation.rotationYXZ(Mth.PI - entity.getViewYRot(partialTick) * Mth.DEG_TO_RAD, -entity.getViewXRot(partialTick) * Mth.DEG_TO_RAD, 0);
    position = entity.getEyePosition(partialTick);
  }

  public Vec3 getPosition() { return position; }
  public Quaternionf rotation() { return rotation; }
}
