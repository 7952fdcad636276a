// Stand-in for Epic Fight's yesman.epicfight.api.animation.TransformSheet: joint keyframes.
package yesman.epicfight.api.animation;

public class TransformSheet {
  private final float[] times;
  private final JointTransform[] frames;
  public TransformSheet(float[] times, JointTransform[] frames) { this.times = times; this.frames = frames; }

  public JointTransform getInterpolatedTransform(float time) {
    int n = 0;
    while (n < times.length && times[n] < time) n++;
    if (n == 0 || n == times.length) return frames[Math.max(n - 1, 0)].copy();
    return JointTransform.interpolate(frames[n - 1], frames[n], (time - times[n - 1]) / (times[n] - times[n - 1]));
  }
}
