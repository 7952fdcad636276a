// Stand-in for GeckoLib's software.bernie.geckolib.animatable.GeoAnimatable: something with animation controllers.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public interface GeoAnimatable {
  void registerControllers(AnimatableManager.ControllerRegistrar controllers);

  AnimatableInstanceCache getAnimatableInstanceCache();

  default double getTick(Object object) {
    return 0;
  }

}
