// Stand-in for GeckoLib's software.bernie.geckolib.animation.AnimationState: what a controller's handler sees this frame.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
  private final T animatable;
  private final float limbSwing, limbSwingAmount, partialTick;
  private final boolean isMoving;
  protected AnimationController<T> controller;
  public double animationTick;

  public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
    this.animatable = animatable;
    this.limbSwing = limbSwing;
    this.limbSwingAmount = limbSwingAmount;
    this.partialTick = partialTick;
    this.isMoving = isMoving;
  }

  public T getAnimatable() { return animatable; }
  public void setAnimation(RawAnimation animation) { controller.setAnimation(animation); }

  public AnimationState<T> withController(AnimationController<T> controller) {
    this.controller = controller;
    return this;
  }

}
