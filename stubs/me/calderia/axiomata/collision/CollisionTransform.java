// Stand-in for Axiomata's me.calderia.axiomata.collision.CollisionTransform: rigid local -> world transform (origin + rotation).
package me.calderia.axiomata.collision;

import net.minecraft.world.phys.Vec3;

public final class CollisionTransform {
  public static final CollisionTransform IDENTITY = new CollisionTransform(Vec3.ZERO, new double[] {1, 0, 0, 0, 1, 0, 0, 0, 1});

  private final Vec3 origin;
  private final double[] m;

  private CollisionTransform(Vec3 origin, double[] m) {
    this.origin = origin;
    this.m = m;
  }

  public static CollisionTransform of(Vec3 origin, float yaw, float pitch) {
    double ry = Math.toRadians(-yaw), rx = Math.toRadians(pitch);
    double cy = Math.cos(ry), sy = Math.sin(ry), cx = Math.cos(rx), sx = Math.sin(rx);
    return new CollisionTransform(origin, new double[] {
        cy, sy * sx, sy * cx,
        0, cx, -sx,
        -sy, cy * sx, cy * cx});
  }

  public Vec3 rotate(Vec3 v) {
    return new Vec3(m[0] * v.x + m[1] * v.y + m[2] * v.z, m[3] * v.x + m[4] * v.y + m[5] * v.z,
        m[6] * v.x + m[7] * v.y + m[8] * v.z);
  }

  public Vec3 unrotate(Vec3 v) {
    return new Vec3(m[0] * v.x + m[3] * v.y + m[6] * v.z, m[1] * v.x + m[4] * v.y + m[7] * v.z,
        m[2] * v.x + m[5] * v.y + m[8] * v.z);
  }

  public Vec3 toWorld(Vec3 local) {
    return rotate(local).add(origin);
  }

  public Vec3 toLocal(Vec3 world) {
    return unrotate(world.subtract(origin));
  }

  public Vec3 axis(int i) {
    return new Vec3(m[i], m[3 + i], m[6 + i]);
  }

  public CollisionTransform then(CollisionTransform inner) {
    double[] r = new double[9];
    for (int row = 0; row < 3; row++) {
      for (int col = 0; col < 3; col++) {
        r[row * 3 + col] = m[row * 3] * inner.m[col] + m[row * 3 + 1] * inner.m[3 + col] + m[row * 3 + 2] * inner.m[6 + col];
      }
    }
    return new CollisionTransform(toWorld(inner.origin), r);
  }
}
