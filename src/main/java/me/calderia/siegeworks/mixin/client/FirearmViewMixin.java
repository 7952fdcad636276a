package me.calderia.siegeworks.mixin.client;

import me.calderia.siegeworks.client.firearm.FirearmClient;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Firearm zoom: narrows the first-person field of view by up to 35% as the zoom rises.
 */
@Mixin(GameRenderer.class)
public abstract class FirearmViewMixin {

    /**
     * Injecting at RETURN scales the value vanilla has already computed, including its own FOV
     * modifiers.
     */
    @Inject(method = "getFov", at = @At("RETURN"), cancellable = true)
    private void siegeworks$firearmZoom(
        final Camera camera,
        final float partialTick,
        final boolean changingFov,
        final CallbackInfoReturnable<Double> ci
    ) {
        // Only the view's own field of view: held items and the hands are drawn with a fixed one.
        if (changingFov && Minecraft.getInstance().options.getCameraType().isFirstPerson()) {
            // At zoom 1 a 70-degree view becomes 45.5 degrees. At zoom 0 it is unchanged.
            ci.setReturnValue(ci.getReturnValue() * (1.0D - 0.35D * FirearmClient.zoom(partialTick)));
        }
    }
}
