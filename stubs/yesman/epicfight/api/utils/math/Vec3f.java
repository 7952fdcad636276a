// Stand-in for Epic Fight's yesman.epicfight.api.utils.math.Vec3f: mutable float vector.
package yesman.epicfight.api.utils.math;

public class Vec3f {
  public float x;
  public float y;
  public float z;

  public Vec3f() {
  }

  public Vec3f(float x, float y, float z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public Vec3f copy() {
    return new Vec3f(x, y, z);
  }
}
