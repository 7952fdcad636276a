// Stand-in for NeoForge's net.neoforged.neoforge.client.extensions.common.IClientItemExtensions: an item's client hooks.
package net.neoforged.neoforge.client.extensions.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.*;

public interface IClientItemExtensions {
  IClientItemExtensions DEFAULT = new IClientItemExtensions() {
  };

  static IClientItemExtensions of(Item item) {
    return Cache.EXTENSIONS.computeIfAbsent(item, i -> {
      IClientItemExtensions[] found = {DEFAULT};
      i.initializeClient(e -> found[0] = e);
      return found[0];
    });
  }

  static IClientItemExtensions of(ItemStack stack) {
    return of(stack.getItem());
  }

  default BlockEntityWithoutLevelRenderer getCustomRenderer() { return null; }

  final class Cache {
    private static final Map<Item, IClientItemExtensions> EXTENSIONS = new ConcurrentHashMap<>();
  }
}
