/*
 * Shapeless recipe: exactly one book and one construction hammer, in any slots, craft a Siege
 * Manual while the hammer is given back. matches and remainingItems scan the grid through
 * slot-index functions. getIngredients lists the two inputs for display only; matching never reads
 * it.
 */
package me.calderia.siegeworks.item.crafting;

import java.util.function.IntFunction;

import me.calderia.axiomata.blueprint.registry.BlueprintItems;
import me.calderia.siegeworks.registry.SiegeworksItems;
import me.calderia.siegeworks.registry.SiegeworksRecipes;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/** Shapeless {@code book + construction hammer} crafting recipe for the Siege Manual. */
public final class SiegeManualRecipe extends CustomRecipe {
    public SiegeManualRecipe(CraftingBookCategory category) {
        super(category);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return matches(input.size(), input::getItem);
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        return new ItemStack(SiegeworksItems.SIEGE_MANUAL.get());
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return new ItemStack(SiegeworksItems.SIEGE_MANUAL.get());
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        return remainingItems(input.size(), input::getItem);
    }

    /**
     * Each non-empty slot must claim a flag not yet set. Book, hammer, book fails on the third
     * slot, because the second book passes neither check and reaches the false branch. The same
     * happens with a second hammer or any other item. An empty grid fails because neither flag is
     * set.
     */
    private static boolean matches(int size, IntFunction<ItemStack> items) {
        boolean book = false;
        boolean hammer = false;
        for (int slot = 0; slot < size; slot++) {
            ItemStack stack = items.apply(slot);
            if (stack.isEmpty()) continue;
            if (!book && stack.is(Items.BOOK)) book = true;
            else if (!hammer && stack.is(BlueprintItems.CONSTRUCTION_HAMMER.get())) hammer = true;
            else return false;
        }
        return book && hammer;
    }

    /**
     * Every slot defaults to empty, so the book is consumed. A hammer slot receives a count-1
     * copy, so the hammer survives the craft. matches allows a single hammer, so at most one slot
     * is refilled.
     */
    private static NonNullList<ItemStack> remainingItems(int size, IntFunction<ItemStack> items) {
        NonNullList<ItemStack> remaining = NonNullList.withSize(size, ItemStack.EMPTY);
        for (int slot = 0; slot < size; slot++) {
            ItemStack stack = items.apply(slot);
            if (stack.is(BlueprintItems.CONSTRUCTION_HAMMER.get()))
                remaining.set(slot, stack.copyWithCount(1));
        }
        return remaining;
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        // Ingredient.EMPTY is only the list's default element; the list holds the book and the
        // hammer.
        return NonNullList.of(Ingredient.EMPTY,
                Ingredient.of(Items.BOOK),
                Ingredient.of(BlueprintItems.CONSTRUCTION_HAMMER.get()));
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Two inputs need at least two slots.
        return width * height >= 2;
    }

    @Override
    public boolean isSpecial() {
        return false;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return SiegeworksRecipes.SIEGE_MANUAL.get();
    }
}
