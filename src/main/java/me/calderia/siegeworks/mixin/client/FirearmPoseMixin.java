/*
 * Runs the firearm pose after the humanoid model's own setupAnim has finished. The firearm
 * rotations are therefore laid over the vanilla limb and walk-swing rotations rather than being
 * overwritten by them.
 */
package me.calderia.siegeworks.mixin.client;

import me.calderia.siegeworks.client.firearm.FirearmAnimation;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Third-person firearm pose, laid over the vanilla pose once the walk swing is set.
 */
@Mixin(HumanoidModel.class)
public abstract class FirearmPoseMixin {

    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    private void siegeworks$firearmPose(
        final LivingEntity entity,
        final float limbSwing,
        final float limbSwingAmount,
        final float ageInTicks,
        final float netHeadYaw,
        final float headPitch,
        final CallbackInfo ci
    ) {
        // The mixin is merged into HumanoidModel, so casting this through Object yields the model
        // being set up; only the age and head pitch are passed on.
        FirearmAnimation.INSTANCE.pose((HumanoidModel<?>) (Object) this, entity, ageInTicks, headPitch);
    }
}
