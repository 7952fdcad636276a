// Stand-in for GeckoLib's software.bernie.geckolib.animation.RawAnimation: an animation to play, once or held at its end.
package software.bernie.geckolib.animation;

public final class RawAnimation {
  String name;
  boolean hold;

  public static RawAnimation begin() { return new RawAnimation(); }
  public RawAnimation thenPlay(String animation) { return then(animation, false); }
  public RawAnimation thenPlayAndHold(String animation) { return then(animation, true); }

  private RawAnimation then(String animation, boolean hold) {
    name = animation;
    this.hold = hold;
    return this;
  }
}
