// Stand-in for Minecraft's net.minecraft.world.scores.Scoreboard: teams and their members.
package net.minecraft.world.scores;

import java.util.*;

import org.jetbrains.annotations.Nullable;

public class Scoreboard {
  private final Map<String, PlayerTeam> teamsByName = new LinkedHashMap<>();
  private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

  @Nullable
  public PlayerTeam getPlayersTeam(String player) { return teamsByPlayer.get(player); }
}
