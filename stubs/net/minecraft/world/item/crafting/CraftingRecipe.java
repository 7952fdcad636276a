// Stand-in for Minecraft's net.minecraft.world.item.crafting.CraftingRecipe: a crafting-table recipe.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
  CraftingBookCategory category();

  default RecipeType<?> getType() { return RecipeType.CRAFTING; }
}
