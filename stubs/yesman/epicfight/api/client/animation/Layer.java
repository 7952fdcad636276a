// Stand-in for Epic Fight's yesman.epicfight.api.client.animation.Layer: animation layer.
package yesman.epicfight.api.client.animation;

import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class Layer {
  private StaticAnimation animation;
  private float elapsed;
  public enum LayerType { COMPOSITE_LAYER }
  public enum Priority { MIDDLE }

  public void playAnimation(StaticAnimation next) { if (next != animation) { animation = next; elapsed = 0; } }

  public StaticAnimation getAnimation() { return animation; }
  public void tick() { elapsed += 0.05F; }

  public Pose getEnabledPose(LivingEntityPatch<?> patch, boolean useCurrentMotion, float partialTick) {
    if (animation == null) return new Pose();
    float now = elapsed + 0.05F * partialTick, total = animation.getTotalTime();
    return animation.getPoseByTime(patch, total <= 0 || now <= total ? now : animation.isRepeat() ? now % total : total, partialTick);
  }
}
