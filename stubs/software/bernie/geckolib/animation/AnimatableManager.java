// Stand-in for GeckoLib's software.bernie.geckolib.animation.AnimatableManager: controllers.
package software.bernie.geckolib.animation;

import java.util.*;
import software.bernie.geckolib.animatable.*;

public class AnimatableManager<T extends GeoAnimatable> {
  private final Map<String, AnimationController<T>> animationControllers = new LinkedHashMap<>();

  public AnimatableManager(GeoAnimatable animatable) { animatable.registerControllers(new ControllerRegistrar(this)); }

  public Map<String, AnimationController<T>> getAnimationControllers() { return animationControllers; }

  @SuppressWarnings("unchecked")
  public void addController(AnimationController<?> controller) { animationControllers.put(controller.getName(), (AnimationController<T>) controller); }

  public record ControllerRegistrar(AnimatableManager<?> manager) {
    public ControllerRegistrar add(AnimationController<?>... controllers) {
      for (AnimationController<?> controller : controllers) manager.addController(controller);
      return this;
    }
  }
}
