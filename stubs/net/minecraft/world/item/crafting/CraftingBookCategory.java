// Stand-in for Minecraft's net.minecraft.world.item.crafting.CraftingBookCategory: recipe book tabs.
package net.minecraft.world.item.crafting;

import java.util.Locale;
import com.mojang.serialization.Codec;

public enum CraftingBookCategory {
  BUILDING, REDSTONE, EQUIPMENT, MISC;

  /**
   * Unknown names throw here, unlike Minecraft's codec error.
   */
  public static final Codec<CraftingBookCategory> CODEC = Codec.STRING.xmap(s -> valueOf(s.toUpperCase(Locale.ROOT)), c -> c.name().toLowerCase(Locale.ROOT));
}
