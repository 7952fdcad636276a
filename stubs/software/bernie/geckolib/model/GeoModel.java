// Stand-in for GeckoLib's software.bernie.geckolib.model.GeoModel: a geo model.
package software.bernie.geckolib.model;

import com.google.gson.*;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.*;
import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.animation.*;
import software.bernie.geckolib.cache.*;
import software.bernie.geckolib.cache.object.*;

public abstract class GeoModel<T extends GeoAnimatable> {
  private BakedGeoModel currentModel;

  public abstract ResourceLocation getModelResource(T animatable);
  public abstract ResourceLocation getTextureResource(T animatable);
  public abstract ResourceLocation getAnimationResource(T animatable);
  public RenderType getRenderType(T animatable, ResourceLocation texture) { return RenderType.entityCutoutNoCull(texture); }
  public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) { }

  public BakedGeoModel getBakedModel(ResourceLocation location) {
    return currentModel = GeckoLibCache.getBakedModels().computeIfAbsent(location, GeckoLibCache::loadModel);
  }

  public Optional<GeoBone> getBone(String name) { return currentModel == null ? Optional.empty() : currentModel.getBone(name); }

  /** Bones start from their baked pose each frame; the controllers then add their animations, and the custom animations run last. */
  public void handleAnimations(T animatable, long instanceId, AnimationState<T> state, float partialTick) {
    if (currentModel != null) reset(currentModel.topLevelBones());
    JsonObject animations = GeckoLibCache.getAnimations(getAnimationResource(animatable));
    for (AnimationController<T> c : animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId).getAnimationControllers().values()) {
      c.process(state);
      c.animate(animations, this::getBone);
    }
    setCustomAnimations(animatable, instanceId, state);
  }

  private static void reset(List<GeoBone> bones) {
    for (GeoBone bone : bones) {
      bone.resetToInitialSnapshot();
      reset(bone.getChildBones());
    }
  }
}
