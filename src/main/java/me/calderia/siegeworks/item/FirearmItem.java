/*
 * Implements a held firearm whose loading and firing run as a long item use, driven by
 * FirearmActions on the server. use opens the action on the server, or only checks it on the
 * client, and then starts using the item. onUseTick advances it each server tick, and releaseUsing
 * cancels it. inventoryTick also cancels it whenever the holder is not actively using this exact
 * stack. The charge and match state live on the stack and are read and written through
 * FirearmStack. The tooltip and the underwater check rely on that state.
 */
package me.calderia.siegeworks.item;

import java.util.List;
import java.util.Locale;

import me.calderia.siegeworks.gameplay.firearm.FirearmActions;
import me.calderia.siegeworks.gameplay.firearm.FirearmLoad;
import me.calderia.siegeworks.gameplay.firearm.FirearmStack;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class FirearmItem extends Item {
    /**
     * Id in the "siegeworks" namespace built from the constructor name, exposed for callers that
     * look up per-weapon settings.
     */
    private final ResourceLocation profile;
    private final boolean matchlock;

    public FirearmItem(String name, boolean matchlock, Properties properties){
        // Matchlocks get 128 uses of durability and other firearms get 160.
        super(properties.durability(matchlock? 128:160));
        this.profile = MinecraftVersionCompat.id("siegeworks", name);
        this.matchlock = matchlock;
    }

    public ResourceLocation profile(){
        return profile;
    }

    public boolean matchlock(){
        return matchlock;
    }

    @Override
    public boolean isValidRepairItem(ItemStack weapon, ItemStack material){
        return material.is(Items.IRON_INGOT);
    }

    @Override
    public void appendHoverText(final ItemStack stack, final TooltipContext context,
                                final List<Component> lines, final TooltipFlag flag){
        // The tooltip is built from the stored load, so it shows the charge and match state as
        // currently saved on the stack.
        final FirearmLoad load = FirearmStack.load(stack);
        lines.add(Component.translatable("item.siegeworks.round_shot.caliber",
                FirearmActions.caliber(this)).withStyle(ChatFormatting.GRAY));
        lines.add(Component.translatable("firearm.siegeworks.charge." +
                load.charge().name().toLowerCase(Locale.ROOT)).withStyle(ChatFormatting.GRAY));
        // Only matchlocks show the match line, with the match count from the load and a lit or
        // unlit label.
        if(matchlock) lines.add(Component.translatable("firearm.siegeworks.match", load.matchShots(),
                Component.translatable(load.matchLit()? "firearm.siegeworks.lit" : "firearm.siegeworks.unlit"))
                .withStyle(ChatFormatting.GRAY));
        lines.add(Component.translatable("firearm.siegeworks.offhand")
                .withStyle(ChatFormatting.DARK_GRAY));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(final Level level, final Player player, final InteractionHand hand){
        final ItemStack stack = player.getItemInHand(hand);
        // Off-hand use always fails, so the firearm only works from the main hand.
        if(hand != InteractionHand.MAIN_HAND) return InteractionResultHolder.fail(stack);
        // The client only checks canBegin and never mutates state. The server's begin both checks
        // and starts the action, and a false from either side refuses the use.
        if(level.isClientSide){
            if(!FirearmActions.canBegin(player, stack, this)) return InteractionResultHolder.fail(stack);
        } else if(!FirearmActions.begin(player, stack, this)){
            return InteractionResultHolder.fail(stack);
        }
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public UseAnim getUseAnimation(final ItemStack stack){
        return UseAnim.NONE;
    }

    @Override
    public int getUseDuration(final ItemStack stack, final LivingEntity user){
        // A very long duration keeps the use running until the player releases it or something
        // interrupts it, so progress is driven by onUseTick rather than by use completion.
        return 72000;
    }

    @Override
    public void onUseTick(final Level level, final LivingEntity user, final ItemStack stack, final int remaining){
        if(!level.isClientSide && user instanceof Player player) FirearmActions.tick(player, stack, this);
    }

    @Override
    public void releaseUsing(final ItemStack stack, final Level level,
                             final LivingEntity user, final int remaining){
        if(!level.isClientSide && user instanceof Player player) FirearmActions.cancel(player, stack);
    }

    @Override
    public void inventoryTick(final ItemStack stack, final Level level,
                              final Entity holder, final int slot, final boolean selected){
        if(!level.isClientSide && holder instanceof Player player){
            // This is a reference comparison, so any other stack, even one identical in content,
            // counts as not in use and its action is cancelled. Switching slots therefore aborts
            // loading.
            if(!player.isUsingItem() || player.getUseItem() != stack)
                FirearmActions.cancel(player, stack);
            // Submersion puts out a lit match on any firearm stack whose load reports lit, and the
            // updated load is written back to the stack.
            if(player.isUnderWater()){
                final FirearmLoad load = FirearmStack.load(stack);
                if(load.matchLit()) FirearmStack.save(stack, load.extinguish());
            }
        }
    }
}
