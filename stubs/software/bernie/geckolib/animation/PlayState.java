// Stand-in for GeckoLib's software.bernie.geckolib.animation.PlayState: play state.
package software.bernie.geckolib.animation;

public enum PlayState { CONTINUE, STOP }
