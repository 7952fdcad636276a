// Stand-in for Epic Fight's yesman.epicfight.api.utils.math.OpenMatrix4f: 4x4 float matrix, JOML field layout (mCR = column C, row R).
package yesman.epicfight.api.utils.math;

import org.joml.Matrix4f;

public class OpenMatrix4f {
  public float m00 = 1, m01, m02, m03, m10, m11 = 1, m12, m13, m20, m21, m22 = 1, m23, m30, m31, m32, m33 = 1;

  public OpenMatrix4f() {
  }

  public OpenMatrix4f(OpenMatrix4f src) {
    load(src);
  }

  public OpenMatrix4f load(OpenMatrix4f s) {
    m00 = s.m00; m01 = s.m01; m02 = s.m02; m03 = s.m03; m10 = s.m10; m11 = s.m11; m12 = s.m12; m13 = s.m13;
    m20 = s.m20; m21 = s.m21; m22 = s.m22; m23 = s.m23; m30 = s.m30; m31 = s.m31; m32 = s.m32; m33 = s.m33;
    return this;
  }

  public static Matrix4f exportToMojangMatrix(OpenMatrix4f m) {
    return new Matrix4f(m.m00, m.m01, m.m02, m.m03, m.m10, m.m11, m.m12, m.m13,
        m.m20, m.m21, m.m22, m.m23, m.m30, m.m31, m.m32, m.m33);
  }

  public static OpenMatrix4f importFromMojangMatrix(Matrix4f m) {
    OpenMatrix4f r = new OpenMatrix4f();
    r.m00 = m.m00(); r.m01 = m.m01(); r.m02 = m.m02(); r.m03 = m.m03();
    r.m10 = m.m10(); r.m11 = m.m11(); r.m12 = m.m12(); r.m13 = m.m13();
    r.m20 = m.m20(); r.m21 = m.m21(); r.m22 = m.m22(); r.m23 = m.m23();
    r.m30 = m.m30(); r.m31 = m.m31(); r.m32 = m.m32(); r.m33 = m.m33();
    return r;
  }

  public static OpenMatrix4f mul(OpenMatrix4f left, OpenMatrix4f right, OpenMatrix4f dest) {
    OpenMatrix4f r = importFromMojangMatrix(exportToMojangMatrix(left).mul(exportToMojangMatrix(right)));
    return dest == null ? r : dest.load(r);
  }

  public static OpenMatrix4f invert(OpenMatrix4f src, OpenMatrix4f dest) {
    OpenMatrix4f r = importFromMojangMatrix(exportToMojangMatrix(src).invert());
    return dest == null ? r : dest.load(r);
  }

}
