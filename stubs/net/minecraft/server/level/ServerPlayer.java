// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer: a player on a server level.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
  public final MinecraftServer server;
  private final PlayerAdvancements advancements;

  public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
    super(level, BlockPos.ZERO, 0, name);
    this.server = server;
    advancements = new PlayerAdvancements(server, this);
  }
  public PlayerAdvancements getAdvancements() { return advancements; }
  public void tick() {
    super.tick();
    // This stub only broadcasts changes; Minecraft's ServerPlayer also closes the menu here once
    // its stillValid check fails.
    if (containerMenu != null) containerMenu.broadcastChanges();
  }
  public void closeContainer() {
    if (containerMenu != null) containerMenu.removed(this);
    super.closeContainer();
  }
}
