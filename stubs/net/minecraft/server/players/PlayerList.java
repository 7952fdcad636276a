// Stand-in for Minecraft's net.minecraft.server.players.PlayerList: the players on a server.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;

public class PlayerList {
  private final MinecraftServer server;
  private final List<ServerPlayer> players = new ArrayList<>();

  public PlayerList(MinecraftServer server) { this.server = server; }
  public void placeNewPlayer(ServerPlayer player) {
    server.getProfileCache().add(new GameProfile(player.getUUID(), player.getScoreboardName()));
    players.add(player);
    player.level().addFreshEntity(player);
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
  }
  /**
   * Player data is not saved here, unlike Minecraft's remove, which saves the player before
   * removing it.
   */
  public void remove(ServerPlayer player) {
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    player.stopRiding();
    player.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
    players.remove(player);
  }
  public ServerPlayer getPlayer(UUID uuid) {
    for (ServerPlayer p : players) if (p.getUUID().equals(uuid)) return p;
    return null;
  }
}
