// Stand-in for Minecraft's net.minecraft.world.item.crafting.Recipe: matches an input and makes a result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
  boolean matches(T input, Level level);
  ItemStack assemble(T input, HolderLookup.Provider registries);
  boolean canCraftInDimensions(int width, int height);
  ItemStack getResultItem(HolderLookup.Provider registries);
  RecipeSerializer<?> getSerializer();
  RecipeType<?> getType();

  /**
   * All empty here; Minecraft returns each item's crafting remainder, such as a bucket for a water
   * bucket.
   */
  default NonNullList<ItemStack> getRemainingItems(T input) { return NonNullList.withSize(input.size(), ItemStack.EMPTY); }
  default NonNullList<Ingredient> getIngredients() { return NonNullList.create(); }
  default boolean isSpecial() { return false; }
}
