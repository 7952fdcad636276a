// Stand-in for Minecraft's net.minecraft.world.item.crafting.ShapedRecipePattern: a shaped grid of ingredients.
package net.minecraft.world.item.crafting;

import java.util.*;
import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.NonNullList;

public final class ShapedRecipePattern {
  public static final MapCodec<ShapedRecipePattern> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
    Codec.unboundedMap(Codec.STRING, Ingredient.CODEC_NONEMPTY).fieldOf("key").forGetter((ShapedRecipePattern p) -> p.key),
    Codec.STRING.listOf().fieldOf("pattern").forGetter((ShapedRecipePattern p) -> p.rows)).apply(i, ShapedRecipePattern::new));
  private final Map<String, Ingredient> key;
  private final List<String> rows;
  private final int width;
  private final NonNullList<Ingredient> ingredients;

  /**
   * Rows are not trimmed of blank edges or checked for equal length, size limit, or unused and
   * unknown keys, all of which Minecraft does.
   */
  ShapedRecipePattern(Map<String, Ingredient> key, List<String> rows) {
    this.key = key;
    this.rows = rows;
    width = rows.get(0).length();
    ingredients = NonNullList.withSize(width * rows.size(), Ingredient.EMPTY);
    for (int i = 0; i < ingredients.size(); i++) {
      char c = rows.get(i / width).charAt(i % width);
      if (c != ' ') ingredients.set(i, key.get(String.valueOf(c)));
    }
  }

  public boolean matches(CraftingInput in) { return in.width() == width && in.height() == height() && (matches(in, false) || matches(in, true)); }
  private boolean matches(CraftingInput in, boolean mirror) {
    for (int i = 0; i < ingredients.size(); i++) {
      int x = i % width, y = i / width;
      if (!ingredients.get((mirror ? width - 1 - x : x) + y * width).test(in.getItem(x, y))) return false;
    }
    return true;
  }
  public int width() { return width; }
  public int height() { return rows.size(); }
  public NonNullList<Ingredient> ingredients() { return ingredients; }
}
