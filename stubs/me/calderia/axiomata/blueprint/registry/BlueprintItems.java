// Stand-in for Axiomata's me.calderia.axiomata.blueprint.registry.BlueprintItems: the blueprint tool items.
package me.calderia.axiomata.blueprint.registry;

import dev.architectury.registry.registries.*;

import me.calderia.axiomata.blueprint.item.BlueprintItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

public final class BlueprintItems {
  private static final DeferredRegister<Item> ITEMS = DeferredRegister.create("axiomata", Registries.ITEM);

  public static final RegistrySupplier<Item> CONSTRUCTION_HAMMER = ITEMS.register("construction_hammer",
      () -> new Item(new Item.Properties().stacksTo(1).durability(250)));
  public static final RegistrySupplier<Item> DRAWING_TABLE = ITEMS.register("drawing_table",
      () -> new Item(new Item.Properties()));
  public static final RegistrySupplier<Item> INK_BLOCK = ITEMS.register("ink_block", () -> new Item(new Item.Properties()));
  public static final RegistrySupplier<Item> INKWELL = ITEMS.register("inkwell", () -> new Item(new Item.Properties()));
  public static final RegistrySupplier<Item> BLUEPRINT = ITEMS.register("blueprint",
      () -> new BlueprintItem(new Item.Properties().stacksTo(1)));
  public static final RegistrySupplier<Item> ROPE = ITEMS.register("rope", () -> new Item(new Item.Properties()));

  private BlueprintItems() {
  }

  public static void register() {
    ITEMS.register();
  }
}
