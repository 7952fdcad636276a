// Stand-in for GeckoLib's software.bernie.geckolib.model.GeoModel: a geo model.
package software.bernie.geckolib.model;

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

  public void handleAnimations(T animatable, long instanceId, AnimationState<T> state, float partialTick) {
    for (AnimationController<T> c : animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId).getAnimationControllers().values()) c.process(state);
    setCustomAnimations(animatable, instanceId, state);
  }
}
