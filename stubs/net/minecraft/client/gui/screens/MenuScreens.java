// Stand-in for Minecraft's net.minecraft.client.gui.screens.MenuScreens: screen factories per menu type.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public final class MenuScreens {
  private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

  private MenuScreens() {
  }

  public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> type,
      ScreenConstructor<M, U> factory) {
    if (SCREENS.put(type, factory) != null) throw new IllegalStateException("Duplicate registration for " + type);
  }

  @SuppressWarnings("unchecked")
  public static <T extends AbstractContainerMenu> boolean open(T menu, Minecraft minecraft, Component title) {
    ScreenConstructor<T, ?> factory = (ScreenConstructor<T, ?>) SCREENS.get(menu.getType());
    if (factory == null || minecraft.player == null) return false;
    minecraft.player.containerMenu = menu;
    minecraft.setScreen(factory.create(menu, minecraft.player.getInventory(), title));
    return true;
  }

  public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
    U create(T menu, Inventory inventory, Component title);
  }
}
