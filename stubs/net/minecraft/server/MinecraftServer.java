// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: levels, players, recipes and advancements of a running server.
package net.minecraft.server;

import java.util.*;
import java.util.function.BooleanSupplier;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MinecraftServer {
  private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
  private final PlayerList playerList = new PlayerList(this);
  private final ServerAdvancementManager advancements = new ServerAdvancementManager();
  private final RegistryAccess.Frozen registryAccess = RegistryAccess.builtin();
  @Nullable
  private RecipeManager recipeManager;
  private int tickCount;

  public MinecraftServer() {}

  public void registerLevel(ServerLevel level) { levels.putIfAbsent(level.dimension(), level); }
  public ServerLevel overworld() {
    ServerLevel level = levels.get(Level.OVERWORLD);
    return level != null ? level : new ServerLevel(this, Level.OVERWORLD);
  }
  public PlayerList getPlayerList() { return playerList; }
  public ServerAdvancementManager getAdvancements() { return advancements; }
  public RegistryAccess.Frozen registryAccess() { return registryAccess; }
  public RecipeManager getRecipeManager() {
    if (recipeManager == null) recipeManager = new RecipeManager(registryAccess);
    return recipeManager;
  }
  public void tickServer(BooleanSupplier hasTimeLeft) {
    tickCount++;
    for (ServerLevel level : levels.values()) level.tick(hasTimeLeft);
  }
}
