/*
 * Reads a recipe from the client level's recipe manager into a flat list of display stacks, three
 * per row, plus its result and row count. Each ingredient is shown by its first matching item, or
 * as empty if it has none. Returns empty when the id names no recipe.
 */
package me.calderia.siegeworks.client.guide;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.ShapedRecipe;

record GuideRecipe(List<ItemStack> ingredients, ItemStack result, int rows) {
    static Optional<GuideRecipe> read(ClientLevel level, ResourceLocation id) {
        Recipe<?> recipe = level.getRecipeManager().byKey(id).map(holder -> holder.value()).orElse(null);
        if (recipe == null) {
            return Optional.empty();
        }
        var ingredients = new ArrayList<ItemStack>();
        int rows;
        // Shaped recipes are padded to three columns: a 2-wide, 2-high recipe gives 2 rows and six
        // stacks, with the third of each row empty.
        if (recipe instanceof ShapedRecipe shaped) {
            rows = shaped.getHeight();
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < 3; x++) {
                    ingredients.add(x < shaped.getWidth()
                            ? display(recipe.getIngredients().get(y * shaped.getWidth() + x).getItems())
                            : ItemStack.EMPTY);
                }
            }
        } else {
            recipe.getIngredients().forEach(ingredient -> ingredients.add(display(ingredient.getItems())));
            // Other recipes fill rows in order, rounding up: 4 ingredients give (4 + 2) / 3 = 2
            // rows.
            rows = (ingredients.size() + 2) / 3;
        }
        return Optional.of(new GuideRecipe(List.copyOf(ingredients), recipe.getResultItem(level.registryAccess()).copy(), rows));
    }

    private static ItemStack display(ItemStack[] alternatives) {
        return alternatives.length == 0 ? ItemStack.EMPTY : alternatives[0].copy();
    }
}
