// Stand-in for Architectury's dev.architectury.registry.menu.MenuRegistry: menus whose opening carries extra data.
package dev.architectury.registry.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;
import net.neoforged.neoforge.network.IContainerFactory;

public final class MenuRegistry {
  private MenuRegistry() {
  }

  public static <T extends AbstractContainerMenu> MenuType<T> ofExtended(ExtendedMenuTypeFactory<T> factory) {
    return new MenuType<>((IContainerFactory<T>) factory::create);
  }

  public static void openExtendedMenu(ServerPlayer player, ExtendedMenuProvider provider) {
    provider.saveExtraData(new RegistryFriendlyByteBuf(player.level().registryAccess()));
    player.openMenu(provider);
  }

  @FunctionalInterface
  public interface ExtendedMenuTypeFactory<T extends AbstractContainerMenu> {
    T create(int id, Inventory inventory, RegistryFriendlyByteBuf buf);
  }
}
