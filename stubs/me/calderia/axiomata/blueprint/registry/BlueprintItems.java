// Stand-in for Axiomata's me.calderia.axiomata.blueprint.registry.BlueprintItems: items.
package me.calderia.axiomata.blueprint.registry;

import dev.architectury.registry.registries.*;
import me.calderia.axiomata.blueprint.item.BlueprintItem;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

public class BlueprintItems {
  private static final DeferredRegister<Item> ITEMS = DeferredRegister.create("axiomata", Registries.ITEM);
  public static final RegistrySupplier<Item> CONSTRUCTION_HAMMER = ITEMS.register("construction_hammer", () -> new Item(new Item.Properties().durability(250)));
  public static final RegistrySupplier<Item> DRAWING_TABLE = plain("drawing_table"), INK_BLOCK = plain("ink_block"), INKWELL = plain("inkwell"), ROPE = plain("rope");
  public static final RegistrySupplier<Item> BLUEPRINT = ITEMS.register("blueprint", () -> new BlueprintItem(new Item.Properties().stacksTo(1)));
  private static RegistrySupplier<Item> plain(String id) { return ITEMS.register(id, () -> new Item(new Item.Properties())); }
  public static void register() { ITEMS.register(); }
}
