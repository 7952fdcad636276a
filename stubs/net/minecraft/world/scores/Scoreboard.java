// Stand-in for Minecraft's net.minecraft.world.scores.Scoreboard: which team each player is on.
package net.minecraft.world.scores;

import java.util.*;

public class Scoreboard {
  private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

  public PlayerTeam getPlayersTeam(String player) { return teamsByPlayer.get(player); }
  public PlayerTeam addPlayerTeam(String name) { return new PlayerTeam(this, name); }
  public boolean addPlayerToTeam(String player, PlayerTeam team) { return teamsByPlayer.put(player, team) != team; }
}
