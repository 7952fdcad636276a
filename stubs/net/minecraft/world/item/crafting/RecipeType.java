// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeType: a registered kind of recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
  /**
   * Only crafting is registered here, unlike Minecraft's several recipe types.
   */
  RecipeType<CraftingRecipe> CRAFTING = register("crafting");

  static <T extends Recipe<?>> RecipeType<T> register(String id) { return Registry.register(BuiltInRegistries.RECIPE_TYPE, id, simple(ResourceLocation.withDefaultNamespace(id))); }
  static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation id) {
    return new RecipeType<>() { public String toString() { return id.toString(); } };
  }
}
