// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel: the server-side level of a MinecraftServer.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
  private final MinecraftServer server;
  private final DimensionDataStorage dataStorage;

  public ServerLevel(MinecraftServer server) { this(server, Level.OVERWORLD); }
  public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
    super(false, dimension);
    this.server = server;
    this.dataStorage = new DimensionDataStorage(server.registryAccess());
    server.registerLevel(this);
  }

  @Override
  public MinecraftServer getServer() { return server; }
  @Override
  public RegistryAccess registryAccess() { return server.registryAccess(); }
  @Override
  public RecipeManager getRecipeManager() { return server.getRecipeManager(); }
  public DimensionDataStorage getDataStorage() { return dataStorage; }
  public ServerLevel getLevel() { return this; }
  @Override
  public List<ServerPlayer> players() {
    List<ServerPlayer> out = new ArrayList<>();
    for (Entity e : getAllEntities()) if (e instanceof ServerPlayer p && !p.isRemoved()) out.add(p);
    return out;
  }
  public boolean addNewPlayer(ServerPlayer player) { return addFreshEntity(player); }
  public boolean tryAddFreshEntityWithPassengers(Entity entity) {
    if (!addFreshEntity(entity)) return false;
    for (Entity p : entity.getPassengers()) tryAddFreshEntityWithPassengers(p);
    return true;
  }

  public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count, double xd, double yd, double zd, double speed) {
    particles.add(new SpawnedParticle(options, x, y, z, xd, yd, zd, count, speed));
    return players().size();
  }
  @Override
  public String toString() { return "ServerLevel[" + dimension().location() + "]"; }
}
