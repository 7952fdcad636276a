// Stand-in for Minecraft's net.minecraft.world.item.crafting.CraftingInput: a crafting grid trimmed to its filled area.
package net.minecraft.world.item.crafting;

import java.util.*;

import net.minecraft.world.item.ItemStack;

public class CraftingInput implements RecipeInput {
  public static final CraftingInput EMPTY = new CraftingInput(0, 0, List.of());
  private final int width;
  private final int height;
  private final List<ItemStack> items;
  private final int ingredientCount;

  private CraftingInput(int width, int height, List<ItemStack> items) {
    this.width = width;
    this.height = height;
    this.items = items;
    int n = 0;
    for (ItemStack s : items) if (!s.isEmpty()) n++;
    this.ingredientCount = n;
  }

  public static CraftingInput of(int width, int height, List<ItemStack> items) { return ofPositioned(width, height, items).input(); }

  public static Positioned ofPositioned(int width, int height, List<ItemStack> items) {
    int left = width, right = -1, top = height, bottom = -1;
    for (int y = 0; y < height; y++)
      for (int x = 0; x < width; x++)
        if (!items.get(x + y * width).isEmpty()) {
          left = Math.min(left, x);
          right = Math.max(right, x);
          top = Math.min(top, y);
          bottom = Math.max(bottom, y);
        }
    if (right < 0) return Positioned.EMPTY;
    int w = right - left + 1, h = bottom - top + 1;
    List<ItemStack> trimmed = new ArrayList<>(w * h);
    for (int y = top; y <= bottom; y++)
      for (int x = left; x <= right; x++) trimmed.add(items.get(x + y * width));
    return new Positioned(new CraftingInput(w, h, trimmed), left, top);
  }

  @Override public ItemStack getItem(int index) { return items.get(index); }
  public ItemStack getItem(int x, int y) { return items.get(x + y * width); }
  @Override public int size() { return items.size(); }
  @Override public boolean isEmpty() { return ingredientCount == 0; }
  public int ingredientCount() { return ingredientCount; }
  public List<ItemStack> items() { return items; }
  public int width() { return width; }
  public int height() { return height; }

  public record Positioned(CraftingInput input, int left, int top) {
    public static final Positioned EMPTY = new Positioned(CraftingInput.EMPTY, 0, 0);
  }
}
