// Stand-in for Epic Fight's yesman.epicfight.world.capabilities.item.CapabilityItem: item capability.
package yesman.epicfight.world.capabilities.item;

import java.util.Map;
import java.util.function.Function;
import net.minecraft.world.InteractionHand;
import yesman.epicfight.api.animation.*;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class CapabilityItem {
  public static final CapabilityItem EMPTY = new CapabilityItem(new Builder());
  protected CapabilityItem(Builder builder) {}
  public Style getStyle(LivingEntityPatch<?> patch) { return Styles.ONE_HAND; }
  public LivingMotion getLivingMotion(LivingEntityPatch<?> patch, InteractionHand hand) { return null; }

  public Map<LivingMotion, AnimationAccessor<? extends StaticAnimation>> getLivingMotionModifier(LivingEntityPatch<?> patch, InteractionHand hand) {
    return Map.of();
  }

  /**
   * Only NONE exists in this stub, while Epic Fight defines further zoom modes.
   */
  public enum ZoomInType { NONE }
  /**
   * Only two styles exist here; Epic Fight's Styles also has others, such as COMMON.
   */
  public enum Styles implements Style { ONE_HAND, TWO_HAND }

  public static class Builder {
    protected Function<Builder, CapabilityItem> constructor = CapabilityItem::new;
    public Builder constructor(Function<Builder, CapabilityItem> constructor) { this.constructor = constructor; return this; }
    public CapabilityItem build() { return constructor.apply(this); }
  }
}
