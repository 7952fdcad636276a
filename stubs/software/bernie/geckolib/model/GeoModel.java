// Stand-in for GeckoLib's software.bernie.geckolib.model.GeoModel: resource ids, the baked model with bone lookup, per-frame animation.
package software.bernie.geckolib.model;

import java.util.*;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.*;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.*;

public abstract class GeoModel<T extends GeoAnimatable> {
  private BakedGeoModel currentModel;

  public abstract ResourceLocation getModelResource(T animatable);

  public abstract ResourceLocation getTextureResource(T animatable);

  public abstract ResourceLocation getAnimationResource(T animatable);

  public RenderType getRenderType(T animatable, ResourceLocation texture) {
    return RenderType.entityCutoutNoCull(texture);
  }

  public BakedGeoModel getBakedModel(ResourceLocation location) {
    return currentModel = GeckoLibCache.getBakedModels().computeIfAbsent(location, id -> new BakedGeoModel(List.of()));
  }

  public Optional<GeoBone> getBone(String name) {
    return currentModel == null ? Optional.empty() : currentModel.getBone(name);
  }

  public void handleAnimations(T animatable, long instanceId, AnimationState<T> state, float partialTick) {
    state.animationTick = animatable.getTick(animatable) + partialTick;
    for (AnimationController<T> controller : animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId).getAnimationControllers().values()) {
      controller.process(state);
    }
    setCustomAnimations(animatable, instanceId, state);
  }

  public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
  }
}
