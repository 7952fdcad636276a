// Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoRenderer: a renderer.
package software.bernie.geckolib.renderer;

import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.model.*;

public interface GeoRenderer<T extends GeoAnimatable> {
  GeoModel<T> getGeoModel();
  T getAnimatable();
}
