// Stand-in for Epic Fight's yesman.epicfight.api.animation.JointTransform: translation, rotation, scale of one joint.
package yesman.epicfight.api.animation;

import org.joml.*;

import yesman.epicfight.api.utils.math.*;

public class JointTransform {
  private final Vec3f translation;
  private final Quaternionf rotation;
  private final Vec3f scale;

  public JointTransform(Vec3f translation, Quaternionf rotation, Vec3f scale) {
    this.translation = translation;
    this.rotation = rotation;
    this.scale = scale;
  }

  public static JointTransform empty() {
    return new JointTransform(new Vec3f(), new Quaternionf(), new Vec3f(1, 1, 1));
  }

  public Vec3f translation() {
    return translation;
  }

  public Quaternionf rotation() {
    return rotation;
  }

  public Vec3f scale() {
    return scale;
  }

  public JointTransform copy() {
    return new JointTransform(translation.copy(), new Quaternionf(rotation), scale.copy());
  }

  public OpenMatrix4f toMatrix() {
    return OpenMatrix4f.importFromMojangMatrix(new Matrix4f().translationRotateScale(
        translation.x, translation.y, translation.z, rotation.x, rotation.y, rotation.z, rotation.w,
        scale.x, scale.y, scale.z));
  }

  public static JointTransform fromMatrixWithoutScale(OpenMatrix4f matrix) {
    Matrix4f m = OpenMatrix4f.exportToMojangMatrix(matrix);
    Vector3f t = m.getTranslation(new Vector3f());
    return new JointTransform(new Vec3f(t.x, t.y, t.z), m.getNormalizedRotation(new Quaternionf()),
        new Vec3f(1, 1, 1));
  }

  public static JointTransform interpolate(JointTransform from, JointTransform to, float t) {
    Vec3f a = from.translation, b = to.translation, sa = from.scale, sb = to.scale;
    return new JointTransform(new Vec3f(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t, a.z + (b.z - a.z) * t),
        new Quaternionf(from.rotation).slerp(to.rotation, t),
        new Vec3f(sa.x + (sb.x - sa.x) * t, sa.y + (sb.y - sa.y) * t, sa.z + (sb.z - sa.z) * t));
  }
}
