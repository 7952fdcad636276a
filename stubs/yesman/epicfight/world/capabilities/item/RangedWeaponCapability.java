// Stand-in for Epic Fight's yesman.epicfight.world.capabilities.item.RangedWeaponCapability: ranged weapon with motion-bound animations.
package yesman.epicfight.world.capabilities.item;

import java.util.*;

import net.minecraft.world.InteractionHand;

import yesman.epicfight.api.animation.*;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class RangedWeaponCapability extends CapabilityItem {
  protected final Map<LivingMotion, AnimationManager.AnimationAccessor<? extends StaticAnimation>> rangeAnimationModifiers;

  protected RangedWeaponCapability(CapabilityItem.Builder builder) {
    super(builder);
    rangeAnimationModifiers = builder instanceof Builder ranged ? Collections.unmodifiableMap(new HashMap<>(ranged.animationModifiers)) : Map.of();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Map<LivingMotion, AnimationManager.AnimationAccessor<? extends StaticAnimation>> getLivingMotionModifier(
      LivingEntityPatch<?> patch, InteractionHand hand) {
    return hand == InteractionHand.MAIN_HAND ? rangeAnimationModifiers : Map.of();
  }

  public static class Builder extends CapabilityItem.Builder {
    private final Map<LivingMotion, AnimationManager.AnimationAccessor<? extends StaticAnimation>> animationModifiers =
        new HashMap<>();

    protected Builder() {
      constructor = RangedWeaponCapability::new;
    }

    public Builder zoomInType(ZoomInType zoomInType) {
      this.zoomInType = zoomInType;
      return this;
    }

    public Builder addAnimationsModifier(LivingMotion motion,
        AnimationManager.AnimationAccessor<? extends StaticAnimation> animation) {
      animationModifiers.put(motion, animation);
      return this;
    }
  }
}
