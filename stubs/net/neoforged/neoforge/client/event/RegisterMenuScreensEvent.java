// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RegisterMenuScreensEvent: screen registration.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.world.inventory.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class RegisterMenuScreensEvent extends Event implements IModBusEvent {
  public <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> type, MenuScreens.ScreenConstructor<M, U> factory) {
    MenuScreens.register(type, factory);
  }
}
