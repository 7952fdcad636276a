// Stand-in for Architectury's dev.architectury.registry.menu.MenuRegistry: extended menus.
package dev.architectury.registry.menu;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.network.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.network.*;

public final class MenuRegistry {
  public static <T extends AbstractContainerMenu> MenuType<T> ofExtended(ExtendedMenuTypeFactory<T> factory) { return new MenuType<>((IContainerFactory<T>) factory::create); }

  public static void openExtendedMenu(ServerPlayer player, ExtendedMenuProvider provider) {
    // The extra data goes into a buffer that is then dropped, whereas Architectury sends it to the
    // client for the menu factory.
    provider.saveExtraData(new RegistryFriendlyByteBuf(player.level().registryAccess()));
    OptionalInt id = player.openMenu(provider);
    // The open-screen packet: a client, when there is one, shows the screen on the shared menu.
    Minecraft client = FMLEnvironment.dist == Dist.CLIENT ? Minecraft.getInstance() : null;
    if (id.isPresent() && client != null && client.player != null) MenuScreens.open(player.containerMenu, client, provider.getDisplayName());
  }

  public interface ExtendedMenuTypeFactory<T extends AbstractContainerMenu> {
    T create(int id, Inventory inventory, RegistryFriendlyByteBuf buf);
  }
}
