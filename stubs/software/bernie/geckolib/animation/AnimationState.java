// Stand-in for GeckoLib's software.bernie.geckolib.animation.AnimationState: handler state.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.*;

public class AnimationState<T extends GeoAnimatable> {
  private final T animatable;
  private final float partialTick;
  protected AnimationController<T> controller;

  /**
   * Drops limbSwing, limbSwingAmount and isMoving, which GeckoLib keeps for handlers.
   */
  public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
    this.animatable = animatable;
    this.partialTick = partialTick;
  }

  public T getAnimatable() { return animatable; }
  public float getPartialTick() { return partialTick; }
  public void setAnimation(RawAnimation animation) { controller.setAnimation(animation); }
  public PlayState setAndContinue(RawAnimation animation) {
    setAnimation(animation);
    return PlayState.CONTINUE;
  }
}
