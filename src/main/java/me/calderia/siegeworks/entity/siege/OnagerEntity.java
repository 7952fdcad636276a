package me.calderia.siegeworks.entity.siege;

import me.calderia.siegeworks.api.SiegeOperationState;
import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public class OnagerEntity extends AbstractSiegeEntity implements GeoEntity {

    public OnagerEntity(EntityType<? extends OnagerEntity> type, Level level) {
        super(type, level);
    }

    public void requestRiderFire(ServerPlayer player) {
        throw new UnsupportedOperationException("[onager]");
    }

    public String getAmmoLoaded() {
        throw new UnsupportedOperationException("[onager]");
    }

    public int getWindingTime() {
        throw new UnsupportedOperationException("[onager]");
    }

    public SiegeOperationState getOperationState() {
        throw new UnsupportedOperationException("[onager]");
    }

    public String finishTextureSuffix() {
        throw new UnsupportedOperationException("[onager]");
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        throw new UnsupportedOperationException("[onager]");
    }
}
