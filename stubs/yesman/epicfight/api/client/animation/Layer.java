// Stand-in for Epic Fight's yesman.epicfight.api.client.animation.Layer: plays one animation with a blend-in.
package yesman.epicfight.api.client.animation;

import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class Layer {
  private static final float TICK = 0.05F;
  private StaticAnimation animation;
  private float elapsed;
  private float transition;
  private Pose from;
  private Pose last = new Pose();

  public enum LayerType {
    BASE_LAYER, COMPOSITE_LAYER
  }

  public enum Priority {
    LOWEST, LOW, MIDDLE, HIGH, HIGHEST
  }

  public void playAnimation(StaticAnimation next) {
    if (next == animation) return;
    from = animation == null ? null : last.copy();
    animation = next;
    elapsed = 0;
    transition = 0;
  }

  public StaticAnimation getAnimation() {
    return animation;
  }

  public void tick() {
    if (animation == null) return;
    elapsed += TICK;
    transition += TICK;
    float total = animation.getTotalTime();
    if (total > 0 && elapsed > total) elapsed = animation.isRepeat() ? elapsed % total : total;
  }

  public Pose getEnabledPose(LivingEntityPatch<?> patch, boolean useCurrentMotion, float partialTick) {
    if (animation == null) return new Pose();
    float total = animation.getTotalTime();
    float time = elapsed + TICK * partialTick;
    if (total > 0 && time > total) time = animation.isRepeat() ? time % total : total;
    Pose pose = animation.getPoseByTime(patch, time, partialTick);
    float convert = animation.getConvertTime();
    float progress = transition + TICK * partialTick;
    if (from != null && convert > 0 && progress < convert) pose = Pose.interpolatePose(from, pose, progress / convert);
    last = pose;
    return pose;
  }
}
