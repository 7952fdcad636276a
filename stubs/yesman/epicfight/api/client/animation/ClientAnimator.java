// Stand-in for Epic Fight's yesman.epicfight.api.client.animation.ClientAnimator: animator.
package yesman.epicfight.api.client.animation;

import net.minecraft.world.InteractionHand;
import yesman.epicfight.api.animation.*;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.client.animation.property.*;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class ClientAnimator {
  public final Layer baseLayer = new Layer();
  private final Layer compositeLayer = new Layer();
  private final LivingEntityPatch<?> patch;
  public ClientAnimator(LivingEntityPatch<?> patch) { this.patch = patch; }

  public void tick() {
    CapabilityItem item = patch.getHoldingItemCapability(InteractionHand.MAIN_HAND);
    LivingMotion motion = item.getLivingMotion(patch, InteractionHand.MAIN_HAND);
    var bound = motion == null ? null : item.getLivingMotionModifier(patch, InteractionHand.MAIN_HAND).get(motion);
    StaticAnimation a = bound == null ? null : bound.get();
    boolean composite = a != null && a.getProperty(ClientAnimationProperties.LAYER_TYPE).orElse(null) == Layer.LayerType.COMPOSITE_LAYER;
    baseLayer.playAnimation(a != null && !composite ? a : Animations.BIPED_IDLE.get());
    compositeLayer.playAnimation(composite ? a : null);
    baseLayer.tick();
    compositeLayer.tick();
  }

  public Pose getPose(float partialTick) {
    Pose pose = baseLayer.getEnabledPose(patch, true, partialTick).copy();
    StaticAnimation a = compositeLayer.getAnimation();
    if (a == null) return pose;
    JointMaskEntry mask = a.getProperty(ClientAnimationProperties.JOINT_MASK).orElse(null);
    compositeLayer.getEnabledPose(patch, true, partialTick).getJointTransformData().forEach((joint, t) -> {
      if (mask == null || mask.drives(joint)) pose.putJointData(joint, t);
    });
    return pose;
  }
}
