// Stand-in for Epic Fight's yesman.epicfight.api.animation.LivingMotion: motion.
package yesman.epicfight.api.animation;

public interface LivingMotion {}
