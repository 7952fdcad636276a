/*
 * Represents placeable round-shot ammunition with a caliber in millimetres. The caliber is either
 * fixed per item or, for CaliberShotBlock items, overridable per stack through a "Caliber"
 * custom-data entry. caliber resolves a stack's effective caliber, and 0 means unusable.
 * withCaliber writes it back while keeping the item's default caliber free of stored data.
 */
package me.calderia.siegeworks.item;

import java.util.List;

import me.calderia.siegeworks.block.CaliberShotBlock;
import me.calderia.siegeworks.gameplay.ammunition.RoundShotSize;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;

public final class RoundShotItem extends BlockItem {
    private final int caliberMm;

    public RoundShotItem(final Block block, final Properties properties, final int caliberMm){
        super(block, properties);
        // A positive default is required because caliber reports 0 for invalid ammunition.
        if(caliberMm <= 0) throw new IllegalArgumentException("Caliber must be positive");
        this.caliberMm = caliberMm;
    }

    public int caliberMm(){ return caliberMm; }

    public static int caliber(final ItemStack stack){
        if(!(stack.getItem() instanceof RoundShotItem shot)) return 0;
        // Fixed-caliber blocks ignore custom data and return the constructor value without a
        // RoundShotSize check.
        if(!(shot.getBlock() instanceof CaliberShotBlock)) return shot.caliberMm;
        final CompoundTag data = MinecraftVersionCompat.customData(stack);
        final int value = data.contains("Caliber") ? data.getInt("Caliber") : shot.caliberMm;
        // A stored or default value that RoundShotSize rejects yields 0 rather than an exception.
        return RoundShotSize.valid(value) ? value : 0;
    }

    public static ItemStack withCaliber(final ItemStack stack, final int caliber){
        // Since && binds tighter than ||, this throws for a non-round-shot stack, for a caliber
        // RoundShotSize rejects, or for a fixed-caliber block asked for anything but its own
        // caliber.
        if(!(stack.getItem() instanceof RoundShotItem shot) || !RoundShotSize.valid(caliber)
                || !(shot.getBlock() instanceof CaliberShotBlock) && caliber != shot.caliberMm)
            throw new IllegalArgumentException("Unsupported ammunition caliber: " + caliber);
        // Asking for the default caliber on a stack without an override returns at once, so no
        // empty custom data is created.
        if(caliber == shot.caliberMm && !MinecraftVersionCompat.customData(stack).contains("Caliber"))
            return stack;
        MinecraftVersionCompat.editCustomData(stack, data -> {
            // The default caliber is stored by removing the key. For example, an item with default
            // 20 given 24 (if valid) gets Caliber=24, and a later call with 20 deletes it. The
            // stack is edited in place and returned.
            if(caliber == shot.caliberMm) data.remove("Caliber");
            else data.putInt("Caliber", caliber);
        });
        return stack;
    }

    @Override
    public void appendHoverText(
            final ItemStack stack,
            final TooltipContext context,
            final List<Component> tooltip,
            final TooltipFlag flag
    ){
        super.appendHoverText(stack, context, tooltip, flag);
        // Shows the resolved caliber, so invalid ammunition displays 0.
        tooltip.add(Component.translatable("item.siegeworks.round_shot.caliber", caliber(stack))
                .withStyle(ChatFormatting.GRAY));
    }
}
