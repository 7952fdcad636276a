/*
 * Lengthens a siege ladder spawner by one section on a fixed 3x3 pattern: logs in both side
 * columns, sticks in the top and middle centre slots, and the ladder in the bottom centre. matches
 * and assemble share the private ladder finder, which returns the ladder stack or null. extended
 * turns null into an empty result. A ladder already at MAX_SECTIONS does not match, so the section
 * count never passes that limit.
 */
package me.calderia.siegeworks.item.crafting;

import java.util.function.IntFunction;

import me.calderia.siegeworks.entity.siege.SiegeLadderEntity;
import me.calderia.siegeworks.item.SiegeLadderDeploymentItem;
import me.calderia.siegeworks.registry.SiegeworksItems;
import me.calderia.siegeworks.registry.SiegeworksRecipes;

import net.minecraft.core.HolderLookup;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/** Extends a deployable ladder by one section. */
public class SiegeLadderExtensionRecipe extends CustomRecipe {
    public SiegeLadderExtensionRecipe(CraftingBookCategory category) {
        super(category);
    }

    @Override
    public boolean matches(CraftingInput grid, Level level) {
        return grid.width() == 3 && grid.height() == 3 && ladder(grid::getItem) != null;
    }

    @Override
    public ItemStack assemble(CraftingInput grid, HolderLookup.Provider registries) {
        return extended(ladder(grid::getItem));
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Only a 3x3 grid can hold the pattern; matches also rejects grids larger than 3x3.
        return width >= 3 && height >= 3;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return SiegeworksRecipes.SIEGE_LADDER_EXTENSION.get();
    }

    /**
     * Slots are numbered row * 3 + column, so 0/3/6 and 2/5/8 must be logs, 1 and 4 sticks, and 7
     * the ladder. Together that checks all nine slots, so no extra item can sneak in.
     */
    private static ItemStack ladder(IntFunction<ItemStack> slot) {
        for (int row = 0; row < 3; row++)
            if (!slot.apply(row * 3).is(ItemTags.LOGS) || !slot.apply(row * 3 + 2).is(ItemTags.LOGS)) return null;
        if (!slot.apply(1).is(Items.STICK) || !slot.apply(4).is(Items.STICK)) return null;
        ItemStack ladder = slot.apply(7);
        return ladder.is(SiegeworksItems.SIEGE_LADDER_SPAWNER.get())
                && SiegeLadderDeploymentItem.getSections(ladder) < SiegeLadderEntity.MAX_SECTIONS ? ladder : null;
    }

    private static ItemStack extended(ItemStack ladder) {
        if (ladder == null) return ItemStack.EMPTY;
        // Copying with count 1 means a stacked ladder yields one extended ladder, and the copy
        // keeps the stack's other data before the new section count is written.
        ItemStack result = ladder.copyWithCount(1);
        return SiegeLadderDeploymentItem.withSections(result, SiegeLadderDeploymentItem.getSections(ladder) + 1);
    }
}
