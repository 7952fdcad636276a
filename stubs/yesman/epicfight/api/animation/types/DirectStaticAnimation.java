// Stand-in for Epic Fight's yesman.epicfight.api.animation.types.DirectStaticAnimation: self-accessor animation.
package yesman.epicfight.api.animation.types;

import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.model.Armature;

public class DirectStaticAnimation extends StaticAnimation implements AnimationManager.AnimationAccessor<DirectStaticAnimation> {
  public DirectStaticAnimation(float convertTime, boolean isRepeat, ResourceLocation registryName, Armature armature) {
    super(convertTime, isRepeat, null, registryName, armature);
  }

  public DirectStaticAnimation get() { return this; }
  public int id() { return -1; }
}
