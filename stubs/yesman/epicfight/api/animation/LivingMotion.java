// Stand-in for Epic Fight's yesman.epicfight.api.animation.LivingMotion: a motion state an animation binds to.
package yesman.epicfight.api.animation;

public interface LivingMotion {
  String name();
}
