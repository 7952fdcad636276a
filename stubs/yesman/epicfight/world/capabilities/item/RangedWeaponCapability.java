// Stand-in for Epic Fight's yesman.epicfight.world.capabilities.item.RangedWeaponCapability: ranged capability.
package yesman.epicfight.world.capabilities.item;

import java.util.*;
import net.minecraft.world.InteractionHand;
import yesman.epicfight.api.animation.*;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class RangedWeaponCapability extends CapabilityItem {
  protected final Map<LivingMotion, AnimationAccessor<? extends StaticAnimation>> rangeAnimationModifiers;

  protected RangedWeaponCapability(CapabilityItem.Builder builder) { super(builder); rangeAnimationModifiers = ((Builder) builder).modifiers; }

  public static Builder builder() { return new Builder(); }

  @Override
  public Map<LivingMotion, AnimationAccessor<? extends StaticAnimation>> getLivingMotionModifier(LivingEntityPatch<?> patch, InteractionHand hand) {
    return hand == InteractionHand.MAIN_HAND ? rangeAnimationModifiers : Map.of();
  }

  public static class Builder extends CapabilityItem.Builder {
    private final Map<LivingMotion, AnimationAccessor<? extends StaticAnimation>> modifiers = new HashMap<>();
    protected Builder() { constructor = RangedWeaponCapability::new; }
    /**
     * The zoom type is discarded in this stub, unlike Epic Fight, which stores it on the built
     * capability.
     */
    public Builder zoomInType(ZoomInType zoomInType) { return this; }

    public Builder addAnimationsModifier(LivingMotion motion, AnimationAccessor<? extends StaticAnimation> animation) {
      modifiers.put(motion, animation);
      return this;
    }
  }
}
