package me.calderia.siegeworks.entity.siege;

import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public class SiegeTowerEntity extends AbstractSiegeEntity implements GeoEntity {

    public SiegeTowerEntity(EntityType<? extends SiegeTowerEntity> type, Level level) {
        super(type, level);
    }

    public boolean hasLeatherBottom() {
        throw new UnsupportedOperationException("[tower]");
    }

    public boolean hasLeatherTop() {
        throw new UnsupportedOperationException("[tower]");
    }

    public float getRenderedBridgeAngleRadians(float partialTick) {
        throw new UnsupportedOperationException("[tower]");
    }

    public float getRenderedBridgeProgress(float partialTick) {
        throw new UnsupportedOperationException("[tower]");
    }

    public float getBridgeTargetProgress() {
        throw new UnsupportedOperationException("[tower]");
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        throw new UnsupportedOperationException("[tower]");
    }
}
