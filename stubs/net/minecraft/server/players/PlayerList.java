// Stand-in for Minecraft's net.minecraft.server.players.PlayerList: the players on a server.
package net.minecraft.server.players;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.jetbrains.annotations.Nullable;

public class PlayerList {
  private final MinecraftServer server;
  private final List<ServerPlayer> players = new ArrayList<>();

  public PlayerList(MinecraftServer server) { this.server = server; }

  public MinecraftServer getServer() { return server; }
  public void placeNewPlayer(ServerPlayer player) {
    players.add(player);
    player.serverLevel().addNewPlayer(player);
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
  }
  public void remove(ServerPlayer player) {
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    player.stopRiding();
    player.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
    players.remove(player);
  }
  @Nullable
  public ServerPlayer getPlayer(UUID uuid) {
    for (ServerPlayer p : players) if (p.getUUID().equals(uuid)) return p;
    return null;
  }
}
