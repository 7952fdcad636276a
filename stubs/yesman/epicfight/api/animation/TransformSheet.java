// Stand-in for Epic Fight's yesman.epicfight.api.animation.TransformSheet: keyframes of one joint.
package yesman.epicfight.api.animation;

public class TransformSheet {
  private final float[] times;
  private final JointTransform[] transforms;

  public TransformSheet(float[] times, JointTransform[] transforms) {
    this.times = times;
    this.transforms = transforms;
  }

  public float maxTime() {
    return times.length == 0 ? 0 : times[times.length - 1];
  }

  public JointTransform getInterpolatedTransform(float time) {
    if (times.length == 0) return JointTransform.empty();
    if (time <= times[0]) return transforms[0].copy();
    int last = times.length - 1;
    if (time >= times[last]) return transforms[last].copy();
    int next = 1;
    while (times[next] < time) next++;
    float span = times[next] - times[next - 1];
    float t = span <= 0 ? 1 : (time - times[next - 1]) / span;
    return JointTransform.interpolate(transforms[next - 1], transforms[next], t);
  }
}
