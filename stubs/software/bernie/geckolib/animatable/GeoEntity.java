// Stand-in for GeckoLib's software.bernie.geckolib.animatable.GeoEntity: an animatable entity, ticked by its tickCount.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;

public interface GeoEntity extends GeoAnimatable {
  @Override
  default double getTick(Object entity) {
    return ((Entity) entity).tickCount;
  }

}
