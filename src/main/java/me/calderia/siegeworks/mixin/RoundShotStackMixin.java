package me.calderia.siegeworks.mixin;

import me.calderia.siegeworks.gameplay.ammunition.RoundShotSize;
import me.calderia.siegeworks.item.RoundShotItem;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Round shot's stack size depends on its caliber: this mixin reads the caliber and answers with that
 * size's stack limit.
 */
@Mixin(ItemStack.class)
abstract class RoundShotStackMixin {

    /**
     * Runs at the head of every stack-size query, for every stack, not only for round shot.
     */
    @Inject(method = "getMaxStackSize", at = @At("HEAD"), cancellable = true)
    private void siegeworks$roundShotStackLimit(final CallbackInfoReturnable<Integer> result) {
        final int caliber = RoundShotItem.caliber((ItemStack) (Object) this);
        // A caliber of zero or below leaves vanilla's stack limit in place.
        if (caliber > 0) {
            result.setReturnValue(RoundShotSize.stackLimit(caliber));
        }
    }
}
