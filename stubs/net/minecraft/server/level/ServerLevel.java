// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel: the server-side level of a MinecraftServer.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.server.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.scores.*;

public class ServerLevel extends Level {
  private final MinecraftServer server;
  private final DimensionDataStorage dataStorage = new DimensionDataStorage();

  public ServerLevel(MinecraftServer server) {
    super(false, OVERWORLD);
    this.server = server;
    server.levels.add(this);
  }
  public MinecraftServer getServer() { return server; }
  public Scoreboard getScoreboard() { return server.getScoreboard(); }
  public RegistryAccess registryAccess() { return server.registryAccess(); }
  public RecipeManager getRecipeManager() { return server.getRecipeManager(); }
  public DimensionDataStorage getDataStorage() { return dataStorage; }
  public List<ServerPlayer> players() { return getEntitiesOfClass(ServerPlayer.class, AABB.INFINITE); }
  public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count, double xd, double yd, double zd, double speed) {
    particles.add(new SpawnedParticle(options, x, y, z, xd, yd, zd, count, speed));
    // Counts every player in the level, while Minecraft counts only the players near enough to
    // receive the particles.
    return players().size();
  }
}
