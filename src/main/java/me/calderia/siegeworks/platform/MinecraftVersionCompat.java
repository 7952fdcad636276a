package me.calderia.siegeworks.platform;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * The few calls whose shape changes between Minecraft versions, kept in one place.
 */
public final class MinecraftVersionCompat {

    private MinecraftVersionCompat() {
    }

    public static ResourceLocation id(String namespace, String path) {
        return ResourceLocation.fromNamespaceAndPath(namespace, path);
    }

    /** A copy of the stack's custom data; an empty tag when it has none. */
    public static CompoundTag customData(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    /** Edits the stack's custom data in place; an edit that leaves it empty removes it. */
    public static void editCustomData(ItemStack stack, Consumer<CompoundTag> edit) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, edit);
    }

    public static boolean isSameItemAndData(ItemStack a, ItemStack b) {
        return ItemStack.isSameItemSameComponents(a, b);
    }

    public static void damageHeldItem(ItemStack stack, int amount, Player player, InteractionHand hand) {
        stack.hurtAndBreak(amount, player, LivingEntity.getSlotForHand(hand));
    }

    public static double entityInteractionRange(Player player) {
        return player.entityInteractionRange();
    }

    public static double entityReachBonus(Player player) {
        return SiegePlatform.entityReachBonus(player);
    }
}
