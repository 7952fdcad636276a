// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeSerializer: reads and syncs one kind of recipe.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public interface RecipeSerializer<T extends Recipe<?>> {
  /**
   * Only the shaped serializer is registered here, unlike Minecraft's full set.
   */
  RecipeSerializer<ShapedRecipe> SHAPED_RECIPE = Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, "crafting_shaped", new ShapedRecipe.Serializer());

  MapCodec<T> codec();
  StreamCodec<RegistryFriendlyByteBuf, T> streamCodec();
}
