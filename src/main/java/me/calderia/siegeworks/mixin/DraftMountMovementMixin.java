package me.calderia.siegeworks.mixin;

import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;
import me.calderia.siegeworks.gameplay.crew.SiegePassengerPhysics;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lets a towed siege entity drive the horse riding it: the horse does no travel of its own, its walk
 * animation follows the seat's movement, and its rotations follow the engine.
 */
@Mixin(LivingEntity.class)
public abstract class DraftMountMovementMixin {

    /**
     * A horse seated on a towed engine skips its own travel; only its walk animation is updated.
     */
    @Inject(method = "travel", at = @At("HEAD"), cancellable = true)
    private void siegeworks$letTheVehicleMoveItsMount(final Vec3 input, final CallbackInfo ci) {
        // Casting through Object lets the instanceof checks against AbstractHorse compile inside a
        // LivingEntity mixin.
        final Object self = this;

        if (self instanceof final AbstractHorse horse && horse.getVehicle() instanceof final AbstractSiegeEntity siege && siege.isTowed()) {
            // Vanilla travel normally finishes with this animation update, so calling it before
            // cancelling keeps the horse's legs moving.
            horse.calculateEntityAnimation(false);
            ci.cancel();
        }
    }

    /**
     * On the client, a horse on a towed engine measures its walk from the horizontal movement of its
     * seat since the previous measurement instead of from its own travel.
     */
    @ModifyArg(method = "calculateEntityAnimation", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;updateWalkAnimation(F)V"), index = 0)
    private float siegeworks$measureDraftTravel(final float measuredTravel) {
        final Object self = this;

        if (self instanceof final AbstractHorse horse && horse.level().isClientSide
            && horse.getVehicle() instanceof final AbstractSiegeEntity siege && siege.isTowed()) {
            final Vec3 seat = siege.position().add(SiegePassengerPhysics.rotatedSeatOffset(siege, horse));

            // The first measurement on a new engine, or after any other call, gives 0 because the
            // stored coordinates belong to another seat or to none.
            final double distance = siegeworks$walkingVehicle == siege
                ? Math.hypot(seat.x - siegeworks$draftWalkX, seat.z - siegeworks$draftWalkZ)
                : 0;

            // Store the seat so the next call measures the step from here. With steps of 0.2 and
            // 0.3 blocks, the walk reads 0.2, then 0.3.
            siegeworks$walkingVehicle = siege;
            siegeworks$draftWalkX = seat.x;
            siegeworks$draftWalkZ = seat.z;

            // A seat jump of a block or more is treated as repositioning, not walking.
            return distance >= 1 ? 0 : (float) distance;
        }

        // Clearing this makes the next towed measurement start from 0 instead of from a stale seat
        // position.
        siegeworks$walkingVehicle = null;

        return measuredTravel;
    }

    /**
     * Per-horse walk state. It is written only on the client.
     */
    @Unique
    private AbstractSiegeEntity siegeworks$walkingVehicle;

    @Unique
    private double siegeworks$draftWalkX;
    @Unique
    private double siegeworks$draftWalkZ;

    /**
     * After its tick, a horse on a towed engine takes the engine's yaw, body and head rotation.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void siegeworks$keepSquareWithDrawnEngine(final CallbackInfo ci) {
        final Object self = this;

        if (self instanceof final AbstractHorse horse && horse.getVehicle() instanceof final AbstractSiegeEntity siege && siege.isTowed()) {
            // The head is aligned with the engine's body rather than left free.
            horse.setYRot(siege.getYRot());
            // The previous-tick values are copied as well so frame interpolation follows the
            // engine's turn instead of snapping.
            horse.yRotO = siege.yRotO;
            horse.setYBodyRot(siege.yBodyRot);
            horse.yBodyRotO = siege.yBodyRotO;
            horse.setYHeadRot(siege.yBodyRot);
            horse.yHeadRotO = siege.yBodyRotO;

        }
    }
}
