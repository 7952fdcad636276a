package me.calderia.siegeworks.mixin;

import me.calderia.siegeworks.gameplay.movement.ladder.LadderTraversalControl;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LadderTraversalMovementMixin {

    /**
     * While ladder traversal controls an entity, its own travel is skipped: its motion is cleared and
     * its fall distance reset, so it stays where the control puts it.
     */
    @Inject(method = "travel", at = @At("HEAD"), cancellable = true)
    private void siegeworks$leaveGuidedMovementAlone(final Vec3 input, final CallbackInfo ci) {
        final LivingEntity entity = (LivingEntity) (Object) this; // mixin self-cast

        if (LadderTraversalControl.controls(entity)) {
            // Cleared on every call so no velocity from gravity or input builds up while the
            // control places the entity.
            entity.setDeltaMovement(Vec3.ZERO);
            // Reset so a fall counted before or during traversal deals no damage when control
            // ends.
            entity.fallDistance = 0.0f;

            ci.cancel();
        }
    }
}
