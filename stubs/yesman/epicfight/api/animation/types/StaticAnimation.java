// Stand-in for Epic Fight's yesman.epicfight.api.animation.types.StaticAnimation: animation.
package yesman.epicfight.api.animation.types;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.api.animation.*;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class StaticAnimation {
  protected final AnimationAccessor<? extends StaticAnimation> accessor;
  protected final ResourceLocation registryName;
  protected final boolean isRepeat;
  protected AnimationClip animationClip = new AnimationClip();
  private final Map<AnimationProperty<?>, Object> properties = new HashMap<>();

  public StaticAnimation(boolean isRepeat, AnimationAccessor<? extends StaticAnimation> accessor, Armature armature) {
    this(0.15F, isRepeat, accessor, armature);
  }

  public StaticAnimation(float convertTime, boolean isRepeat, AnimationAccessor<? extends StaticAnimation> accessor, Armature armature) {
    this(convertTime, isRepeat, accessor, accessor.registryName(), armature);
  }

  /**
   * convertTime and armature are ignored here; Epic Fight's StaticAnimation keeps both the
   * transition time and the armature it is bound to.
   */
  protected StaticAnimation(float convertTime, boolean isRepeat, AnimationAccessor<? extends StaticAnimation> accessor,
      ResourceLocation registryName, Armature armature) {
    this.accessor = accessor;
    this.registryName = registryName;
    this.isRepeat = isRepeat;
  }

  public <V> StaticAnimation addProperty(AnimationProperty<V> property, V value) { properties.put(property, value); return this; }
  public <V> Optional<V> getProperty(AnimationProperty<V> property) { return Optional.ofNullable((V) properties.get(property)); }
  public void loadAnimation() { animationClip = AnimationClip.load(registryName); }
  public void postInit() {}
  public Pose getRawPose(float time) { return animationClip.getPoseInTime(time); }
  public Pose getPoseByTime(LivingEntityPatch<?> patch, float time, float partialTick) { return getRawPose(time); }
  public float getTotalTime() { return animationClip.getClipTime(); }
  public boolean isRepeat() { return isRepeat; }
  public int getId() { return accessor == null ? -1 : accessor.id(); }
  public ResourceLocation registryName() { return registryName; }
}
