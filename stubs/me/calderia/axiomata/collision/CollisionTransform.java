// Stand-in for Axiomata's me.calderia.axiomata.collision.CollisionTransform: rigid transform.
package me.calderia.axiomata.collision;

import net.minecraft.world.phys.Vec3;
import org.joml.Matrix3d;
import org.joml.Vector3d;

public record CollisionTransform(Vec3 origin, Matrix3d rotation) {
  public static CollisionTransform of(Vec3 origin, float yaw, float pitch) {
    return new CollisionTransform(origin, new Matrix3d().rotateY(Math.toRadians(-yaw)).rotateX(Math.toRadians(pitch)));
  }

  public Vec3 toWorld(Vec3 local) { return vec(rotation.transform(jv(local))).add(origin); }
  public Vec3 toLocal(Vec3 world) { return vec(rotation.transformTranspose(jv(world.subtract(origin)))); }
  public Vec3 axis(int i) { return vec(rotation.getColumn(i, new Vector3d())); }
  public CollisionTransform then(CollisionTransform inner) {
    return new CollisionTransform(toWorld(inner.origin), new Matrix3d(rotation).mul(inner.rotation));
  }

  private static Vector3d jv(Vec3 v) { return new Vector3d(v.x, v.y, v.z); }
  private static Vec3 vec(Vector3d v) { return new Vec3(v.x, v.y, v.z); }
}
