// Stand-in for Epic Fight's yesman.epicfight.world.capabilities.item.CapabilityItem: an item's combat capability.
package yesman.epicfight.world.capabilities.item;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.InteractionHand;

import yesman.epicfight.api.animation.*;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class CapabilityItem {
  public static final CapabilityItem EMPTY = new CapabilityItem(builder());

  protected final ZoomInType zoomInType;

  protected CapabilityItem(Builder builder) {
    this.zoomInType = builder.zoomInType;
  }

  public static Builder builder() {
    return new Builder();
  }

  public Style getStyle(LivingEntityPatch<?> patch) {
    return Styles.ONE_HAND;
  }

  public LivingMotion getLivingMotion(LivingEntityPatch<?> patch, InteractionHand hand) {
    return null;
  }

  public Map<LivingMotion, AnimationManager.AnimationAccessor<? extends StaticAnimation>> getLivingMotionModifier(
      LivingEntityPatch<?> patch, InteractionHand hand) {
    return Map.of();
  }

  public enum ZoomInType {
    NONE, ALWAYS, USE_TICK, AIMING, CUSTOM
  }

  public enum Styles implements Style {
    COMMON, ONE_HAND, TWO_HAND, MOUNT, SHEATH
  }

  public static class Builder {
    protected Function<Builder, CapabilityItem> constructor = CapabilityItem::new;
    protected ZoomInType zoomInType = ZoomInType.NONE;

    public Builder constructor(Function<Builder, CapabilityItem> constructor) {
      this.constructor = constructor;
      return this;
    }

    public CapabilityItem build() {
      return constructor.apply(this);
    }
  }
}
