// Stand-in for Epic Fight's yesman.epicfight.api.animation.JointTransform: joint transform (no scale).
package yesman.epicfight.api.animation;

import org.joml.*;
import yesman.epicfight.api.utils.math.OpenMatrix4f;

public record JointTransform(Vector3f translation, Quaternionf rotation) {
  public static JointTransform empty() { return new JointTransform(new Vector3f(), new Quaternionf()); }
  public JointTransform copy() { return new JointTransform(new Vector3f(translation), new Quaternionf(rotation)); }

  public static JointTransform fromMatrixWithoutScale(OpenMatrix4f matrix) {
    Matrix4f m = OpenMatrix4f.exportToMojangMatrix(matrix);
    return new JointTransform(m.getTranslation(new Vector3f()), m.getNormalizedRotation(new Quaternionf()));
  }

  public static JointTransform interpolate(JointTransform from, JointTransform to, float t) {
    return new JointTransform(from.translation.lerp(to.translation, t, new Vector3f()), new Quaternionf(from.rotation).slerp(to.rotation, t));
  }
}
