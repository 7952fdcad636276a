// Stand-in for Minecraft's net.minecraft.world.MenuProvider: names and builds a menu for a player.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuProvider {
  Component getDisplayName();
  AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player);
}
