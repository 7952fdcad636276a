// Stand-in for Minecraft's net.minecraft.world.item.crafting.CraftingBookCategory: recipe book tabs.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import net.minecraft.util.StringRepresentable;

public enum CraftingBookCategory implements StringRepresentable {
  BUILDING("building"), REDSTONE("redstone"), EQUIPMENT("equipment"), MISC("misc");

  public static final Codec<CraftingBookCategory> CODEC = StringRepresentable.fromEnum(CraftingBookCategory::values);
  private final String name;

  CraftingBookCategory(String name) { this.name = name; }

  @Override public String getSerializedName() { return name; }
}
