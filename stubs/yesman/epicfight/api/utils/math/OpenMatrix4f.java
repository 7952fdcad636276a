// Stand-in for Epic Fight's yesman.epicfight.api.utils.math.OpenMatrix4f: matrix (mCR = column C, row R).
package yesman.epicfight.api.utils.math;

import org.joml.Matrix4f;

public class OpenMatrix4f {
  public float m00 = 1, m01, m02, m03, m10, m11 = 1, m12, m13, m20, m21, m22 = 1, m23, m30, m31, m32, m33 = 1;

  public static Matrix4f exportToMojangMatrix(OpenMatrix4f m) {
    return new Matrix4f(m.m00, m.m01, m.m02, m.m03, m.m10, m.m11, m.m12, m.m13, m.m20, m.m21, m.m22, m.m23, m.m30, m.m31, m.m32, m.m33);
  }

  public static OpenMatrix4f importFromMojangMatrix(Matrix4f m) {
    OpenMatrix4f r = new OpenMatrix4f();
    r.m00 = m.m00(); r.m01 = m.m01(); r.m02 = m.m02(); r.m03 = m.m03(); r.m10 = m.m10(); r.m11 = m.m11(); r.m12 = m.m12(); r.m13 = m.m13();
    r.m20 = m.m20(); r.m21 = m.m21(); r.m22 = m.m22(); r.m23 = m.m23(); r.m30 = m.m30(); r.m31 = m.m31(); r.m32 = m.m32(); r.m33 = m.m33();
    return r;
  }
}
