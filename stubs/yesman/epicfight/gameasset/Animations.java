// Stand-in for Epic Fight's yesman.epicfight.gameasset.Animations: built-in biped animations.
package yesman.epicfight.gameasset;

import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;

public final class Animations {
  public static final AnimationManager.AnimationAccessor<StaticAnimation> BIPED_IDLE = AnimationManager.register(
      ResourceLocation.fromNamespaceAndPath("epicfight", "biped/living/idle"),
      accessor -> new StaticAnimation(true, accessor, Armatures.BIPED));

  private Animations() {
  }
}
