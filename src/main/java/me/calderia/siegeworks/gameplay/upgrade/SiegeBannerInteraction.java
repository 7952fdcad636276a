package me.calderia.siegeworks.gameplay.upgrade;

import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;
import me.calderia.siegeworks.gameplay.advancement.SiegeAdvancement;
import me.calderia.siegeworks.gameplay.ownership.SiegeAccess;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * The shared banner-rack interaction for siege entities. Gated by use access like customization; creative players
 * bypass the check.
 *
 * <p>Banner in hand &rarr; install onto the rack (shrinking the stack outside creative); shears in hand &rarr; shear
 * the last banner back off (damaging the shears). Filling the rack grants FLY_YOUR_COLOURS. Installing plays the wool
 * place sound, removal plays shear. The client answers as the server does, without acting.
 */
public final class SiegeBannerInteraction {

    private SiegeBannerInteraction() {}

    /**
     * Banner rack interaction. Returns {@code null} when the hand holds neither a banner nor shears; everything else
     * is a result, including the denials.
     */
    @Nullable
    public static InteractionResult interact(
        AbstractSiegeEntity siege,
        SiegeBannerRack rack,
        Player player,
        InteractionHand hand,
        Level level,
        String messageKey
    ) {
        ItemStack stack = player.getItemInHand(hand);
        boolean installing = stack.getItem() instanceof BannerItem;
        if (!installing && !stack.is(Items.SHEARS)) {
            return null;
        }

        // A denial still returns SUCCESS, so the click is consumed and nothing else handles it.
        if (level.isClientSide() || refuses(siege, player, messageKey)) {
            return InteractionResult.SUCCESS;
        }

        if (installing) {
            int slot = rack.install(stack);
            // A negative slot means the rack is full; the stack is only shrunk after a successful
            // install, so nothing is lost.
            if (slot < 0) {
                player.displayClientMessage(Component.translatable(messageKey + ".banners_full"), true);
                return InteractionResult.SUCCESS;
            }

            // Creative players keep their banner.
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
            }

            // Installs fail once full, so this awards on the install that fills the last slot.
            if (rack.isFull()) {
                SiegeAdvancement.FLY_YOUR_COLOURS.award(player);
            }

            level.playSound(null, siege.blockPosition(), SoundEvents.WOOL_PLACE, SoundSource.BLOCKS, 1, 1);
            // The slot is shown 1-based against the rack size.
            player.displayClientMessage(Component.translatable(
                messageKey + ".banner_installed", slot + 1, rack.size()), true);
            return InteractionResult.SUCCESS;
        }

        ItemStack removed = rack.removeLast();
        // An empty rack gives an empty stack; the shears then take no damage.
        if (removed.isEmpty()) {
            player.displayClientMessage(Component.translatable(messageKey + ".no_banners"), true);
        } else {
            // If the inventory has no room, the banner drops at the player instead of being lost.
            if (!player.getInventory().add(removed)) {
                player.drop(removed, false);
            }
            MinecraftVersionCompat.damageHeldItem(stack, 1, player, hand);
            level.playSound(null, siege.blockPosition(), SoundEvents.SHEEP_SHEAR, SoundSource.BLOCKS, 1, 1);
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * The rack's access rule, which the tower's coverings share: true, once the player is told so, when they may not
     * customise the engine. Creative skips the check.
     */
    public static boolean refuses(AbstractSiegeEntity siege, Player player, String messageKey) {
        if (player.getAbilities().instabuild || SiegeAccess.allows(player, siege, SiegeAccess.Action.USE)) {
            return false;
        }
        player.displayClientMessage(Component.translatable(messageKey + ".customization_not_owner"), true);
        return true;
    }
}
