// Stand-in for NeoForge's net.neoforged.neoforge.client.extensions.common.IClientItemExtensions: item client hooks.
package net.neoforged.neoforge.client.extensions.common;

import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;

public interface IClientItemExtensions {
  static IClientItemExtensions of(ItemStack stack) {
    return Cache.OF.computeIfAbsent(stack.getItem(), item -> {
      IClientItemExtensions[] found = {new IClientItemExtensions() { }};
      item.initializeClient(e -> found[0] = e);
      return found[0];
    });
  }

  /**
   * This stub gives null, unlike NeoForge's default, which returns the game's shared block entity
   * item renderer.
   */
  default BlockEntityWithoutLevelRenderer getCustomRenderer() { return null; }

  final class Cache {
    private static final Map<Item, IClientItemExtensions> OF = new HashMap<>();
  }
}
