// Stand-in for GeckoLib's software.bernie.geckolib.animation.AnimationController: a controller.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.*;

public class AnimationController<T extends GeoAnimatable> {
  protected final T animatable;
  protected final String name;
  protected final AnimationStateHandler<T> stateHandler;
  protected RawAnimation currentRawAnimation;

  public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
    this.animatable = animatable;
    this.name = name;
    stateHandler = handler;
  }

  public String getName() { return name; }
  public void setAnimation(RawAnimation animation) { currentRawAnimation = animation; }

  public void process(AnimationState<T> state) {
    state.controller = this;
    if (stateHandler.handle(state) == PlayState.STOP) currentRawAnimation = null;
  }

  public interface AnimationStateHandler<A extends GeoAnimatable> {
    PlayState handle(AnimationState<A> state);
  }
}
