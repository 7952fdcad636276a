// Stand-in for Minecraft's net.minecraft.world.item.crafting.CraftingInput: a crafting grid trimmed to its filled area.
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public record CraftingInput(int width, int height, List<ItemStack> items) implements RecipeInput {
  public static CraftingInput of(int w, int h, List<ItemStack> items) {
    int l = w, r = -1, t = h, b = -1;
    for (int i = 0; i < w * h; i++)
      if (!items.get(i).isEmpty()) { l = Math.min(l, i % w); r = Math.max(r, i % w); t = Math.min(t, i / w); b = Math.max(b, i / w); }
    List<ItemStack> out = new ArrayList<>();
    for (int y = t; y <= b; y++) for (int x = l; x <= r; x++) out.add(items.get(x + y * w));
    return new CraftingInput(Math.max(0, r - l + 1), Math.max(0, b - t + 1), out);
  }

  public ItemStack getItem(int index) { return items.get(index); }
  public ItemStack getItem(int x, int y) { return items.get(x + y * width); }
  public int size() { return items.size(); }
}
