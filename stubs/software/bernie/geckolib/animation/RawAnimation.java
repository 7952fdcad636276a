// Stand-in for GeckoLib's software.bernie.geckolib.animation.RawAnimation: an animation.
package software.bernie.geckolib.animation;

public final class RawAnimation { }
