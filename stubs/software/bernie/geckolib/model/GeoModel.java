// Stand-in for GeckoLib's software.bernie.geckolib.model.GeoModel: resource ids, the baked model with bone lookup, per-frame animation.
package software.bernie.geckolib.model;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public abstract class GeoModel<T extends GeoAnimatable> {
    private BakedGeoModel currentModel;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public RenderType getRenderType(T animatable, ResourceLocation texture) {
        return RenderType.entityCutoutNoCull(texture);
    }

    /** From GeckoLibCache (a model built from bone names is put there); an unknown location bakes to a model without bones. */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        return currentModel = GeckoLibCache.getBakedModels().computeIfAbsent(location, id -> new BakedGeoModel(List.of()));
    }

    /** A bone of the model baked last; empty before the first bake or for an unknown name. */
    public Optional<GeoBone> getBone(String name) {
        return currentModel == null ? Optional.empty() : currentModel.getBone(name);
    }

    /** Runs every controller of the instance's manager, then setCustomAnimations. */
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
