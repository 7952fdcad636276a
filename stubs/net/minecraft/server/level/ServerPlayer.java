// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer: a player on a server level, with a connection-free send list.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
  public final MinecraftServer server;
  public final ServerPlayerGameMode gameMode;
  private final PlayerAdvancements advancements;
  public final List<Object> sentPackets = new ArrayList<>();

  public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
    super(level, BlockPos.ZERO, 0.0f, name);
    this.server = server;
    this.gameMode = new ServerPlayerGameMode(this);
    this.advancements = new PlayerAdvancements(server, this);
  }

  public ServerLevel serverLevel() { return (ServerLevel) level(); }
  public PlayerAdvancements getAdvancements() { return advancements; }
  public void send(Object packet) { sentPackets.add(packet); }
  @Override
  public boolean isSpectator() { return gameMode != null && gameMode.getGameModeForPlayer() == GameType.SPECTATOR; }
  @Override
  public boolean isCreative() { return gameMode != null && gameMode.getGameModeForPlayer() == GameType.CREATIVE; }
  @Override
  public void tick() {
    super.tick();
    if (containerMenu != null) containerMenu.broadcastChanges();
  }
  @Override
  public void closeContainer() {
    if (containerMenu != null) containerMenu.removed(this);
    super.closeContainer();
  }
}
