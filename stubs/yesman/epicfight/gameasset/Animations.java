// Stand-in for Epic Fight's yesman.epicfight.gameasset.Animations: animations.
package yesman.epicfight.gameasset;

import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;

public class Animations {
  /**
   * Joints come from the fixed table below instead of an armature model file, which is where Epic
   * Fight reads its biped joints from.
   */
  public static final AnimationManager.AnimationAccessor<StaticAnimation> BIPED_IDLE = AnimationManager.register(
      ResourceLocation.fromNamespaceAndPath("epicfight", "biped/living/idle"), a -> new StaticAnimation(true, a, Armatures.BIPED));
}
