// Stand-in for Epic Fight's yesman.epicfight.api.client.animation.ClientAnimator: base layer plus masked composite layers.
package yesman.epicfight.api.client.animation;

import java.util.*;

import net.minecraft.world.InteractionHand;

import yesman.epicfight.api.animation.*;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.client.animation.property.*;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class ClientAnimator {
  public final Layer baseLayer = new Layer();
  private final Map<Layer.Priority, Layer> compositeLayers = new EnumMap<>(Layer.Priority.class);
  private final LivingEntityPatch<?> patch;

  public ClientAnimator(LivingEntityPatch<?> patch) {
    this.patch = patch;
    for (Layer.Priority priority : Layer.Priority.values()) compositeLayers.put(priority, new Layer());
  }

  public void tick() {
    CapabilityItem capability = patch.getHoldingItemCapability(InteractionHand.MAIN_HAND);
    LivingMotion motion = capability.getLivingMotion(patch, InteractionHand.MAIN_HAND);
    AnimationManager.AnimationAccessor<? extends StaticAnimation> bound = motion == null ? null
        : capability.getLivingMotionModifier(patch, InteractionHand.MAIN_HAND).get(motion);
    StaticAnimation animation = bound == null ? null : bound.get();
    boolean composite = animation != null && animation.getProperty(ClientAnimationProperties.LAYER_TYPE)
        .orElse(Layer.LayerType.BASE_LAYER) == Layer.LayerType.COMPOSITE_LAYER;
    Layer.Priority priority = composite ? animation.getProperty(ClientAnimationProperties.PRIORITY)
        .orElse(Layer.Priority.LOWEST) : null;
    baseLayer.playAnimation(animation != null && !composite ? animation : Animations.BIPED_IDLE.get());
    compositeLayers.forEach((layerPriority, layer) -> layer.playAnimation(layerPriority == priority ? animation : null));
    baseLayer.tick();
    compositeLayers.values().forEach(Layer::tick);
  }

  public Pose getPose(float partialTick) {
    Pose pose = baseLayer.getEnabledPose(patch, true, partialTick).copy();
    for (Layer layer : compositeLayers.values()) {
      StaticAnimation animation = layer.getAnimation();
      if (animation == null) continue;
      JointMaskEntry mask = animation.getProperty(ClientAnimationProperties.JOINT_MASK).orElse(null);
      layer.getEnabledPose(patch, true, partialTick).getJointTransformData().forEach((joint, transform) -> {
        if (mask == null || mask.drives(joint)) pose.putJointData(joint, transform);
      });
    }
    return pose;
  }
}
