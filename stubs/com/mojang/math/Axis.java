// Stand-in for Minecraft's com.mojang.math.Axis: axis rotations.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
  Axis XP = rad -> new Quaternionf().rotationX(rad);
  Axis YP = rad -> new Quaternionf().rotationY(rad);
  /**
   * Has no XN, YN or ZN, unlike Minecraft's Axis, which has them.
   */
  Axis ZP = rad -> new Quaternionf().rotationZ(rad);

  Quaternionf rotation(float radians);

  default Quaternionf rotationDegrees(float degrees) { return rotation(degrees * (float) Math.PI / 180); }
}
