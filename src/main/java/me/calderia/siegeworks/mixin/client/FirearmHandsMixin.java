package me.calderia.siegeworks.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;

import me.calderia.siegeworks.client.firearm.FirearmAnimation;
import me.calderia.siegeworks.gameplay.ladder.LadderCarry;
import me.calderia.siegeworks.registry.SiegeworksItems;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * First-person hands. Nothing is drawn while carrying a ladder; with a firearm held,
 * {@link FirearmAnimation} draws the main hand, and the off hand is hidden while using an item or holding
 * the ramrod.
 */
@Mixin(ItemInHandRenderer.class)
public abstract class FirearmHandsMixin {

    @Inject(method = "renderArmWithItem", at = @At("HEAD"), cancellable = true)
    private void siegeworks$firearmHands(
        final AbstractClientPlayer player,
        final float partialTick,
        final float pitch,
        final InteractionHand hand,
        final float swing,
        final ItemStack held,
        final float equip,
        final PoseStack poses,
        final MultiBufferSource buffers,
        final int light,
        final CallbackInfo ci
    ) {
        // Checked first: a carried ladder hides both hands whatever is held.
        if (LadderCarry.isCarrying(player)) {
            // No hand or held item is drawn while carrying a ladder.
            ci.cancel();
            return;
        }

        // Without a firearm, or for any player other than the local one, both hands render as
        // vanilla draws them.
        if (!(player instanceof LocalPlayer local) || !FirearmAnimation.holds(player)) {
            return;
        }

        if (hand == InteractionHand.MAIN_HAND) {
            // If the firearm animation does not draw the hand, vanilla's main hand is drawn
            // instead.
            if (FirearmAnimation.INSTANCE.renderFirstPerson(local, poses, buffers, light, partialTick)) {
                ci.cancel();
            }
            // Returning here keeps the off-hand rule below from ever applying to the main hand.
            return;
        }

        // The off hand is hidden while an item is in use or the ramrod is held in it.
        if (player.isUsingItem()
            || player.getOffhandItem().is(SiegeworksItems.FIREARM_RAMROD.get())) {
            ci.cancel();
        }
    }
}
