// Stand-in for GeckoLib's software.bernie.geckolib.animation.AnimationController: runs its state handler and keeps the chosen animation.
package software.bernie.geckolib.animation;

import java.util.*;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
  protected final T animatable;
  protected final String name;
  protected final AnimationStateHandler<T> stateHandler;
  protected int transitionLength;
  private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
  private RawAnimation currentRawAnimation;
  private RawAnimation triggeredAnimation;
  private boolean running;

  public AnimationController(T animatable, AnimationStateHandler<T> handler) {
    this(animatable, "base_controller", 0, handler);
  }

  public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
    this.animatable = animatable;
    this.name = name;
    this.transitionLength = transitionTickTime;
    this.stateHandler = handler;
  }

  public String getName() { return name; }
  public void stop() { running = false; }

  public void setAnimation(RawAnimation animation) {
    running = animation != null && !animation.getAnimationStages().isEmpty();
    if (running) currentRawAnimation = animation;
  }

  public void process(AnimationState<T> state) {
    state.withController(this);
    if (triggeredAnimation == null && stateHandler.handle(state) == PlayState.STOP) stop();
  }

  @FunctionalInterface
  public interface AnimationStateHandler<A extends GeoAnimatable> {
    PlayState handle(AnimationState<A> state);
  }
}
