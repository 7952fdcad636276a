// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: levels, players, recipes and advancements of a running server.
package net.minecraft.server;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.scores.*;

public class MinecraftServer {
  public final List<ServerLevel> levels = new ArrayList<>();
  private final PlayerList playerList = new PlayerList(this);
  private final ServerAdvancementManager advancements = new ServerAdvancementManager();
  private final Scoreboard scoreboard = new Scoreboard();
  private final GameProfileCache profileCache = new GameProfileCache();
  private RecipeManager recipeManager;

  public PlayerList getPlayerList() { return playerList; }
  public ServerAdvancementManager getAdvancements() { return advancements; }
  public Scoreboard getScoreboard() { return scoreboard; }
  public GameProfileCache getProfileCache() { return profileCache; }
  public RegistryAccess.Frozen registryAccess() { return RegistryAccess.builtin(); }
  public RecipeManager getRecipeManager() {
    if (recipeManager == null) recipeManager = new RecipeManager(registryAccess());
    return recipeManager;
  }
  /**
   * Only ticks each level in turn, far less than Minecraft's server tick does.
   */
  public void tickServer(BooleanSupplier hasTimeLeft) { levels.forEach(l -> l.tick(hasTimeLeft)); }
}
