/*
 * Supplies the tower's model, texture and animation files. Each frame, after the wheels roll, it
 * poses three bones from the entity. The two leather covers are shown only when the tower has
 * them, and the bridge turns to the entity's bridge angle at the partial tick.
 */
package me.calderia.siegeworks.client.entity.siegetower;

import me.calderia.siegeworks.client.entity.TowedSiegeModel;
import me.calderia.siegeworks.entity.siege.SiegeTowerEntity;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;

/**
 * The tower is posed only through its getters, so the manual's frozen preview holds still.
 */
public class SiegeTowerModel extends TowedSiegeModel<SiegeTowerEntity> {
    @Override
    public ResourceLocation getModelResource(SiegeTowerEntity animatable) {
        return MinecraftVersionCompat.id("siegeworks", "geo/siege_tower.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SiegeTowerEntity animatable) {
        return MinecraftVersionCompat.id("siegeworks", "textures/entity/siege_tower.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SiegeTowerEntity animatable) {
        return MinecraftVersionCompat.id("siegeworks", "animations/siege_tower.animation.json");
    }

    @Override
    public void setCustomAnimations(SiegeTowerEntity animatable, long instanceId, AnimationState<SiegeTowerEntity> animationState) {
        // Called first so the wheel roll is applied before these bones are set.
        super.setCustomAnimations(animatable, instanceId, animationState);
        // Set every frame, so fitting or removing a cover shows on the next frame.
        getBone("leather_bottom").ifPresent(bone -> bone.setHidden(!animatable.hasLeatherBottom()));
        getBone("leather_top").ifPresent(bone -> bone.setHidden(!animatable.hasLeatherTop()));
        // The angle is already in radians, as setRotX takes it, and is interpolated by the partial
        // tick.
        getBone("bridge").ifPresent(bone -> bone.setRotX(animatable.getRenderedBridgeAngleRadians(animationState.getPartialTick())));
    }
}
