// Stand-in for Minecraft's net.minecraft.world.item.crafting.ShapedRecipePattern: a shaped grid of ingredients.
package net.minecraft.world.item.crafting;

import java.util.*;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.NonNullList;

public final class ShapedRecipePattern {
  public static final MapCodec<ShapedRecipePattern> MAP_CODEC = Data.MAP_CODEC.xmap(ShapedRecipePattern::unpack, p -> p.data);
  private final int width;
  private final int height;
  private final NonNullList<Ingredient> ingredients;
  private final int ingredientCount;
  private final boolean symmetrical;
  private final Data data;

  public ShapedRecipePattern(int width, int height, NonNullList<Ingredient> ingredients, Data data) {
    this.width = width;
    this.height = height;
    this.ingredients = ingredients;
    this.data = data;
    this.ingredientCount = (int) ingredients.stream().filter(i -> !i.isEmpty()).count();
    boolean sym = true;
    for (int y = 0; y < height && sym; y++)
      for (int x = 0; x < width / 2; x++)
        if (!ingredients.get(x + y * width).equals(ingredients.get(width - 1 - x + y * width))) { sym = false; break; }
    this.symmetrical = sym;
  }

  private static ShapedRecipePattern unpack(Data data) {
    List<String> rows = data.pattern();
    if (rows.isEmpty() || rows.size() > 3) throw new IllegalArgumentException("Invalid pattern: between 1 and 3 rows needed");
    int width = rows.get(0).length();
    if (width == 0 || width > 3) throw new IllegalArgumentException("Invalid pattern: between 1 and 3 columns needed");
    NonNullList<Ingredient> ingredients = NonNullList.withSize(width * rows.size(), Ingredient.EMPTY);
    for (int y = 0; y < rows.size(); y++) {
      String row = rows.get(y);
      if (row.length() != width) throw new IllegalArgumentException("Invalid pattern: each row must be the same width");
      for (int x = 0; x < width; x++) {
        String symbol = String.valueOf(row.charAt(x));
        if (symbol.equals(" ")) continue;
        Ingredient ingredient = data.key().get(symbol);
        if (ingredient == null) throw new IllegalArgumentException("Pattern references symbol '" + symbol + "' but it's not defined in the key");
        ingredients.set(x + y * width, ingredient);
      }
    }
    return new ShapedRecipePattern(width, rows.size(), ingredients, data);
  }

  public boolean matches(CraftingInput input) {
    CraftingInput grid = CraftingInput.of(input.width(), input.height(), input.items());
    if (grid.ingredientCount() != ingredientCount || grid.width() != width || grid.height() != height) return false;
    return matches(grid, false) || !symmetrical && matches(grid, true);
  }

  private boolean matches(CraftingInput grid, boolean mirrored) {
    for (int y = 0; y < height; y++)
      for (int x = 0; x < width; x++) {
        Ingredient ingredient = ingredients.get((mirrored ? width - 1 - x : x) + y * width);
        if (!ingredient.test(grid.getItem(x, y))) return false;
      }
    return true;
  }

  public int width() { return width; }
  public int height() { return height; }
  public NonNullList<Ingredient> ingredients() { return ingredients; }

  public record Data(Map<String, Ingredient> key, List<String> pattern) {
    static final MapCodec<Data> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
        Codec.unboundedMap(Codec.STRING, Ingredient.CODEC_NONEMPTY).fieldOf("key").forGetter(Data::key),
        Codec.STRING.listOf().fieldOf("pattern").forGetter(Data::pattern)
    ).apply(i, Data::new));
  }
}
