// Stand-in for GeckoLib's software.bernie.geckolib.animatable.instance.AnimatableInstanceCache: managers per id.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.animation.*;

public abstract class AnimatableInstanceCache {
  /**
   * Ignores the animatable, which GeckoLib stores.
   */
  public AnimatableInstanceCache(GeoAnimatable animatable) { }

  public abstract <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId);
}
