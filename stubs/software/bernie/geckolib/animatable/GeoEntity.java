// Stand-in for GeckoLib's software.bernie.geckolib.animatable.GeoEntity: animatable entity.
package software.bernie.geckolib.animatable;

public interface GeoEntity extends GeoAnimatable { }
