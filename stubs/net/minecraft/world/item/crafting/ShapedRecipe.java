// Stand-in for Minecraft's net.minecraft.world.item.crafting.ShapedRecipe: a crafting recipe with a fixed shape.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
  final ShapedRecipePattern pattern;
  final ItemStack result;
  final CraftingBookCategory category;

  /**
   * The group and notification flag are dropped, and the codec below reads neither field, while
   * Minecraft keeps both.
   */
  public ShapedRecipe(String group, CraftingBookCategory category, ShapedRecipePattern pattern, ItemStack result, boolean showNotification) {
    this.category = category;
    this.pattern = pattern;
    this.result = result;
  }

  public RecipeSerializer<?> getSerializer() { return RecipeSerializer.SHAPED_RECIPE; }
  public CraftingBookCategory category() { return category; }
  public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }
  public NonNullList<Ingredient> getIngredients() { return pattern.ingredients(); }
  public boolean canCraftInDimensions(int w, int h) { return w >= pattern.width() && h >= pattern.height(); }
  public boolean matches(CraftingInput input, Level level) { return pattern.matches(input); }
  public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }
  public int getWidth() { return pattern.width(); }
  public int getHeight() { return pattern.height(); }

  public static class Serializer implements RecipeSerializer<ShapedRecipe> {
    static final MapCodec<ShapedRecipe> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
      CraftingBookCategory.CODEC.fieldOf("category").orElse(CraftingBookCategory.MISC).forGetter((ShapedRecipe r) -> r.category),
      ShapedRecipePattern.MAP_CODEC.forGetter((ShapedRecipe r) -> r.pattern),
      ItemStack.CODEC.fieldOf("result").forGetter((ShapedRecipe r) -> r.result)
    ).apply(i, (c, p, r) -> new ShapedRecipe("", c, p, r, true)));

    public MapCodec<ShapedRecipe> codec() { return CODEC; }
    /**
     * Gives null, where Minecraft supplies a network codec for shaped recipes.
     */
    public StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> streamCodec() { return null; }
  }
}
