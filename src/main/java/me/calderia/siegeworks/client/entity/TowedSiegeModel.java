package me.calderia.siegeworks.client.entity;

import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

/**
 * The model base of the engines a draft animal tows: the wheels on bone "axis" roll with the engine's walk animation.
 */
public abstract class TowedSiegeModel<T extends AbstractSiegeEntity & GeoAnimatable> extends GeoModel<T> {
    private static final String WHEELS = "axis";
    /** The walk animation advances four units a block; a wheel half a block high turns four radians a block. */
    private static final float WHEEL_TURN_PER_WALK = 1.0F;

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        // Rolling forward (towards the model's -Z) turns the tops of the wheels forward.
        float walked = animatable.walkAnimation.position(animationState.getPartialTick());
        getBone(WHEELS).ifPresent(bone -> bone.setRotX(-walked * WHEEL_TURN_PER_WALK));
    }
}
