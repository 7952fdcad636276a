// Stand-in for Minecraft's net.minecraft.world.item.crafting.CustomRecipe: a code-defined crafting recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

public abstract class CustomRecipe implements CraftingRecipe {
  private final CraftingBookCategory category;

  public CustomRecipe(CraftingBookCategory category) { this.category = category; }

  public boolean isSpecial() { return true; }
  public ItemStack getResultItem(HolderLookup.Provider registries) { return ItemStack.EMPTY; }
  public CraftingBookCategory category() { return category; }
}
