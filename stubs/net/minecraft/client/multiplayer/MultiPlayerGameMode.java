// Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode: menu clicks.
package net.minecraft.client.multiplayer;

import java.util.function.*;
import net.minecraft.world.entity.player.*;

public class MultiPlayerGameMode {
  private final Supplier<Player> server;

  public MultiPlayerGameMode(Supplier<Player> server) { this.server = server; }

  /**
   * Clicks the menu directly; Minecraft sends a packet instead.
   */
  public void handleInventoryButtonClick(int containerId, int buttonId) {
    Player player = server.get();
    if (player.containerMenu.containerId == containerId && player.containerMenu.clickMenuButton(player, buttonId)) player.containerMenu.broadcastChanges();
  }
}
