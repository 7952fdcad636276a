// Stand-in for Minecraft's net.minecraft.world.item.Items: the vanilla items the project and its data name.
package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;

public final class Items {
  /**
   * Blocks like stone and chest are plain Items here, not BlockItems as in Minecraft, so they
   * place nothing.
   */
  public static final Item AIR = item("air"), STICK = item("stick"), IRON_INGOT = item("iron_ingot"), COPPER_INGOT = item("copper_ingot"),
    BOOK = item("book"), PAPER = item("paper"), STRING = item("string"), CHARCOAL = item("charcoal"), HONEYCOMB = item("honeycomb"),
    BLAZE_POWDER = item("blaze_powder"), GUNPOWDER = item("gunpowder"), LEATHER = item("leather"), LEAD = item("lead"),
    STONE = item("stone"), CHEST = item("chest"), SADDLE = registerItem("saddle", new Item(new Item.Properties().stacksTo(1))),
    WATER_BUCKET = registerItem("water_bucket", new Item(new Item.Properties().stacksTo(1))),
    FLINT_AND_STEEL = registerItem("flint_and_steel", new Item(new Item.Properties().durability(64))),
    SHEARS = registerItem("shears", new Item(new Item.Properties().durability(238))),
    WHITE_BANNER = registerItem("white_banner", new BannerItem(DyeColor.WHITE, new Item.Properties().stacksTo(16)));

  static {
    // Bucket stacks to 64 here; Minecraft's stacks to 16.
    for (String id : "coal flint slime_ball cobblestone smooth_stone oak_log spruce_log birch_log oak_planks spruce_planks iron_block white_wool ladder bucket feather clay_ball iron_nugget arrow cauldron".split(" ")) item(id);
    registerItem("red_banner", new BannerItem(DyeColor.RED, new Item.Properties().stacksTo(16)));
    // Leggings and boots defence, set in Minecraft, are absent here.
    Holder<ArmorMaterial> iron = Holder.direct(new ArmorMaterial(Map.of(ArmorItem.Type.HELMET, 2, ArmorItem.Type.CHESTPLATE, 6)));
    registerItem("iron_helmet", new ArmorItem(iron, ArmorItem.Type.HELMET, new Item.Properties().durability(165)));
    registerItem("iron_chestplate", new ArmorItem(iron, ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(240)));
  }

  private static Item item(String id) { return registerItem(id, new Item(new Item.Properties())); }
  public static Item registerItem(String id, Item item) { return Registry.register(BuiltInRegistries.ITEM, id, item); }
}
