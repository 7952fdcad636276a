// Stand-in for GeckoLib's software.bernie.geckolib.util.GeckoLibUtil: instance caches.
package software.bernie.geckolib.util;

import java.util.*;
import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.animatable.instance.*;
import software.bernie.geckolib.animation.*;

public final class GeckoLibUtil {
  public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
    Map<Long, AnimatableManager<?>> managers = new HashMap<>();
    return new AnimatableInstanceCache(animatable) {
      @SuppressWarnings("unchecked")
      public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long id) {
        return (AnimatableManager<T>) managers.computeIfAbsent(id, k -> new AnimatableManager<>(animatable));
      }
    };
  }
}
