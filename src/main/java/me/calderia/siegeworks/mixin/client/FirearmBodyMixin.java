package me.calderia.siegeworks.mixin.client;

import me.calderia.siegeworks.client.firearm.FirearmClient;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Third-person aim on foot: the drawn body turns with the view, so the held firearm points where
 * the player looks.
 */
@Mixin(LivingEntityRenderer.class)
public abstract class FirearmBodyMixin {

    /**
     * The first yaw render interpolates is the body's (its third float, after the two float
     * arguments); the head yaw is then measured from it.
     */
    @ModifyVariable(
        method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
        at = @At(value = "INVOKE_ASSIGN", target = "Lnet/minecraft/util/Mth;rotLerp(FFF)F", ordinal = 0),
        ordinal = 2
    )
    private float siegeworks$aimedBodyYaw(
        final float bodyYaw,
        final LivingEntity entity,
        final float entityYaw,
        final float partialTick
    ) {
        return FirearmClient.renderedBodyYaw(entity, partialTick, bodyYaw);
    }
}
