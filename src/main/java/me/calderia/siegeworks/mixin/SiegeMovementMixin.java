package me.calderia.siegeworks.mixin;

import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * A siege entity handles its movement in its own tick, so vanilla's ridden travel is skipped for it.
 */
@Mixin(LivingEntity.class)
public abstract class SiegeMovementMixin {

    @Shadow
    protected abstract void tickRidden(Player rider, Vec3 input);

    /**
     * For a siege entity, ridden travel only lets the engine drive itself and updates the walk animation.
     */
    @Inject(method = "travelRidden", at = @At("HEAD"), cancellable = true)
    private void siegeworks$keepMovementInTheSiegeTick(final Player rider, final Vec3 input, final CallbackInfo ci) {
        final Object self = this;

        // Cancelling skips vanilla's ridden movement entirely, so a siege entity moves only by its
        // own tickRidden, whoever rides it.
        if (self instanceof AbstractSiegeEntity siege) {
            // The engine moves first, so the animation update measures the step it made.
            tickRidden(rider, input);
            siege.calculateEntityAnimation(false);
            ci.cancel();
        }
    }
}
