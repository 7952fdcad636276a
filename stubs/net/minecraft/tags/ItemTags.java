// Stand-in for Minecraft's net.minecraft.tags.ItemTags: vanilla item tag keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
  public static final TagKey<Item> LOGS = bind("logs");
  public static final TagKey<Item> PLANKS = bind("planks");

  private ItemTags() {}

  private static TagKey<Item> bind(String name) {
    return TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name));
  }
}
