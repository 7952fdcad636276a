// Stand-in for GeckoLib's software.bernie.geckolib.animation.RawAnimation: a named sequence of animation stages.
package software.bernie.geckolib.animation;

import java.util.*;

public final class RawAnimation {
  public record Stage(String animationName, String loopType, int additionalTicks) {
  }

  private final List<Stage> animationList = new ArrayList<>();

  public List<Stage> getAnimationStages() { return animationList; }

  @Override
  public boolean equals(Object o) {
    return o instanceof RawAnimation r && r.animationList.equals(animationList);
  }

  @Override
  public int hashCode() {
    return animationList.hashCode();
  }
}
