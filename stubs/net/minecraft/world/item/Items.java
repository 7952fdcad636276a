// Stand-in for Minecraft's net.minecraft.world.item.Items: vanilla items the project names (registered under minecraft: ids).
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;

public final class Items {
  public static final Item AIR = registerItem("air", new Item(new Item.Properties()));
  public static final Item STICK = item("stick");
  public static final Item IRON_INGOT = item("iron_ingot");
  public static final Item COPPER_INGOT = item("copper_ingot");
  public static final Item BOOK = item("book");
  public static final Item PAPER = item("paper");
  public static final Item STRING = item("string");
  public static final Item CHARCOAL = item("charcoal");
  public static final Item COAL = item("coal");
  public static final Item HONEYCOMB = item("honeycomb");
  public static final Item BLAZE_POWDER = item("blaze_powder");
  public static final Item GUNPOWDER = item("gunpowder");
  public static final Item LEATHER = item("leather");
  public static final Item LEAD = item("lead");
  public static final Item FLINT = item("flint");
  public static final Item SLIME_BALL = item("slime_ball");
  public static final Item STONE = item("stone");
  public static final Item COBBLESTONE = item("cobblestone");
  public static final Item CHEST = item("chest");
  public static final Item OAK_LOG = item("oak_log");
  public static final Item SPRUCE_LOG = item("spruce_log");
  public static final Item BIRCH_LOG = item("birch_log");
  public static final Item OAK_PLANKS = item("oak_planks");
  public static final Item SPRUCE_PLANKS = item("spruce_planks");
  public static final Item IRON_BLOCK = item("iron_block");
  public static final Item WHITE_WOOL = item("white_wool");
  public static final Item LADDER = item("ladder");
  public static final Item SADDLE = registerItem("saddle", new Item(new Item.Properties().stacksTo(1)));
  public static final Item BUCKET = registerItem("bucket", new Item(new Item.Properties().stacksTo(16)));
  public static final Item WATER_BUCKET = registerItem("water_bucket", new Item(new Item.Properties().stacksTo(1).craftRemainder(BUCKET)));
  public static final Item FLINT_AND_STEEL = registerItem("flint_and_steel", new Item(new Item.Properties().durability(64)));
  public static final Item SHEARS = registerItem("shears", new Item(new Item.Properties().durability(238)));
  public static final Item WHITE_BANNER = registerItem("white_banner", new BannerItem(DyeColor.WHITE, new Item.Properties().stacksTo(16)));
  public static final Item RED_BANNER = registerItem("red_banner", new BannerItem(DyeColor.RED, new Item.Properties().stacksTo(16)));
  private static final Holder<ArmorMaterial> IRON = Holder.direct(new ArmorMaterial(Map.of(ArmorItem.Type.HELMET, 2,
      ArmorItem.Type.CHESTPLATE, 6, ArmorItem.Type.LEGGINGS, 5, ArmorItem.Type.BOOTS, 2), 9, 0, 0));
  public static final Item IRON_HELMET = registerItem("iron_helmet", new ArmorItem(IRON, ArmorItem.Type.HELMET, new Item.Properties().durability(165)));
  public static final Item IRON_CHESTPLATE = registerItem("iron_chestplate", new ArmorItem(IRON, ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(240)));

  private Items() {}

  private static Item item(String id) { return registerItem(id, new Item(new Item.Properties())); }

  public static Item registerItem(String id, Item item) { return Registry.register(BuiltInRegistries.ITEM, id, item); }
}
