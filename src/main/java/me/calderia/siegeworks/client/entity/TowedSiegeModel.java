package me.calderia.siegeworks.client.entity;

import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

/**
 * The model base of the engines a draft animal tows.
 */
public abstract class TowedSiegeModel<T extends AbstractSiegeEntity & GeoAnimatable> extends GeoModel<T> {

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
    }
}
