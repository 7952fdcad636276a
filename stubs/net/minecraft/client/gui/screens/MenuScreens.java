// Stand-in for Minecraft's net.minecraft.client.gui.screens.MenuScreens: menu screen factories.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public final class MenuScreens {
  private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

  public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
    SCREENS.put(type, factory);
  }

  @SuppressWarnings("unchecked")
  public static <T extends AbstractContainerMenu> boolean open(T menu, Minecraft minecraft, Component title) {
    ScreenConstructor<T, ?> factory = (ScreenConstructor<T, ?>) SCREENS.get(menu.getType());
    // An unregistered menu type just returns false here, while Minecraft logs a warning instead.
    if (factory == null) return false;
    minecraft.player.containerMenu = menu;
    minecraft.setScreen(factory.create(menu, minecraft.player.getInventory(), title));
    return true;
  }

  public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
    U create(T menu, Inventory inventory, Component title);
  }
}
