// Stand-in for GeckoLib's software.bernie.geckolib.animation.AnimationState: handler state.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.*;

public class AnimationState<T extends GeoAnimatable> {
  private final T animatable;
  protected AnimationController<T> controller;

  public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) { this.animatable = animatable; }

  public T getAnimatable() { return animatable; }
  public void setAnimation(RawAnimation animation) { controller.setAnimation(animation); }
}
