/*
 * Hooks the start of the held-item layer's per-arm render and hands the arm to the firearm
 * animation, along with the client's partial tick. When the animation reports that it drew the
 * held gear itself, the vanilla item draw for that arm is cancelled.
 */
package me.calderia.siegeworks.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;

import me.calderia.siegeworks.client.firearm.FirearmAnimation;
import me.calderia.siegeworks.client.firearm.FirearmClient;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Third-person held firearm: the animated gun and off-hand gear replace the vanilla held item.
 */
@Mixin(ItemInHandLayer.class)
public abstract class FirearmHeldMixin {

    @Inject(method = "renderArmWithItem", at = @At("HEAD"), cancellable = true)
    private void siegeworks$firearmHeld(
        final LivingEntity entity,
        final ItemStack stack,
        final ItemDisplayContext context,
        final HumanoidArm arm,
        final PoseStack poses,
        final MultiBufferSource buffers,
        final int light,
        final CallbackInfo ci
    ) {
        // When renderHeld returns false, the injection does nothing and the vanilla draw goes
        // ahead for that arm, so only arms the animation claims lose the normal held item.
        if (FirearmAnimation.INSTANCE.renderHeld(entity, arm, poses, buffers, light, FirearmClient.partialTick())) {
            ci.cancel();
        }
    }
}
