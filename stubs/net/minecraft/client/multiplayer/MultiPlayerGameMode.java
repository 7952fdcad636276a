// Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode: sends menu button clicks to the server side.
package net.minecraft.client.multiplayer;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
  public final List<int[]> buttonClicks = new ArrayList<>();
  private final Supplier<Player> server;

  public MultiPlayerGameMode(Supplier<Player> server) {
    this.server = server;
  }

  public void handleInventoryButtonClick(int containerId, int buttonId) {
    buttonClicks.add(new int[] {containerId, buttonId});
    Player player = server.get();
    if (player != null && player.containerMenu != null && player.containerMenu.containerId == containerId
        && player.containerMenu.stillValid(player) && player.containerMenu.clickMenuButton(player, buttonId)) {
      player.containerMenu.broadcastChanges();
    }
  }
}
