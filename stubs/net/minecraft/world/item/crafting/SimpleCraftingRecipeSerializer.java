// Stand-in for Minecraft's net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer: serializer of a category-only recipe.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
  private final MapCodec<T> codec;
  private final StreamCodec<RegistryFriendlyByteBuf, T> streamCodec;

  public SimpleCraftingRecipeSerializer(Factory<T> factory) {
    codec = RecordCodecBuilder.mapCodec(i -> i.group(CraftingBookCategory.CODEC.fieldOf("category").orElse(CraftingBookCategory.MISC)
      .forGetter((T r) -> r.category())).apply(i, factory::create));
    streamCodec = StreamCodec.of((b, r) -> b.writeEnum(r.category()), b -> factory.create(b.readEnum(CraftingBookCategory.class)));
  }

  public MapCodec<T> codec() { return codec; }
  public StreamCodec<RegistryFriendlyByteBuf, T> streamCodec() { return streamCodec; }

  public interface Factory<T extends CraftingRecipe> { T create(CraftingBookCategory category); }
}
