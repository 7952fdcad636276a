// Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode: sends menu button clicks to the server side.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
    /** Every button click sent, as {containerId, buttonId}. */
    public final List<int[]> buttonClicks = new ArrayList<>();
    private final Supplier<Player> server;

    /** server gives the server-side player that receives the clicks (the integrated server's copy). */
    public MultiPlayerGameMode(Supplier<Player> server) {
        this.server = server;
    }

    /** As the server handles the button packet: the open menu with that id runs the button, then syncs. */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        buttonClicks.add(new int[] {containerId, buttonId});
        Player player = server.get();
        if (player != null && player.containerMenu != null && player.containerMenu.containerId == containerId
                && player.containerMenu.stillValid(player) && player.containerMenu.clickMenuButton(player, buttonId)) {
            player.containerMenu.broadcastChanges();
        }
    }
}
