// Stand-in for Minecraft's net.minecraft.world.item.crafting.ShapedRecipe: a crafting recipe with a fixed shape.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
  final ShapedRecipePattern pattern;
  final ItemStack result;
  final String group;
  final CraftingBookCategory category;
  final boolean showNotification;

  public ShapedRecipe(String group, CraftingBookCategory category, ShapedRecipePattern pattern, ItemStack result, boolean showNotification) {
    this.group = group;
    this.category = category;
    this.pattern = pattern;
    this.result = result;
    this.showNotification = showNotification;
  }

  @Override public RecipeSerializer<?> getSerializer() { return RecipeSerializer.SHAPED_RECIPE; }
  @Override public CraftingBookCategory category() { return category; }
  @Override public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }
  @Override public NonNullList<Ingredient> getIngredients() { return pattern.ingredients(); }
  @Override public boolean canCraftInDimensions(int w, int h) { return w >= pattern.width() && h >= pattern.height(); }
  @Override public boolean matches(CraftingInput input, Level level) { return pattern.matches(input); }
  @Override public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }
  public int getWidth() { return pattern.width(); }
  public int getHeight() { return pattern.height(); }

  public static class Serializer implements RecipeSerializer<ShapedRecipe> {
    public static final MapCodec<ShapedRecipe> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
        Codec.STRING.optionalFieldOf("group", "").forGetter((ShapedRecipe r) -> r.group),
        CraftingBookCategory.CODEC.fieldOf("category").orElse(CraftingBookCategory.MISC).forGetter((ShapedRecipe r) -> r.category),
        ShapedRecipePattern.MAP_CODEC.forGetter((ShapedRecipe r) -> r.pattern),
        ItemStack.CODEC.fieldOf("result").forGetter((ShapedRecipe r) -> r.result),
        Codec.BOOL.optionalFieldOf("show_notification", true).forGetter((ShapedRecipe r) -> r.showNotification)
    ).apply(i, ShapedRecipe::new));

    @Override public MapCodec<ShapedRecipe> codec() { return CODEC; }
    @Override public StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> streamCodec() {
      throw new UnsupportedOperationException("shaped recipes are not sent over the network here");
    }
  }
}
