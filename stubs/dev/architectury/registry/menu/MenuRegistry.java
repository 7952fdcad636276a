// Stand-in for Architectury's dev.architectury.registry.menu.MenuRegistry: extended menus.
package dev.architectury.registry.menu;

import net.minecraft.network.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.neoforged.neoforge.network.*;

public final class MenuRegistry {
  public static <T extends AbstractContainerMenu> MenuType<T> ofExtended(ExtendedMenuTypeFactory<T> factory) { return new MenuType<>((IContainerFactory<T>) factory::create); }

  public static void openExtendedMenu(ServerPlayer player, ExtendedMenuProvider provider) {
    provider.saveExtraData(new RegistryFriendlyByteBuf(player.level().registryAccess()));
    player.openMenu(provider);
  }

  public interface ExtendedMenuTypeFactory<T extends AbstractContainerMenu> {
    T create(int id, Inventory inventory, RegistryFriendlyByteBuf buf);
  }
}
