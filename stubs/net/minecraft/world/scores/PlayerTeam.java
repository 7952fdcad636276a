// Stand-in for Minecraft's net.minecraft.world.scores.PlayerTeam: a scoreboard team with members.
package net.minecraft.world.scores;

import java.util.*;

public class PlayerTeam extends Team {
  private final Scoreboard scoreboard;
  private final String name;
  private final Set<String> players = new LinkedHashSet<>();
  private boolean allowFriendlyFire = true;

  public PlayerTeam(Scoreboard scoreboard, String name) { this.scoreboard = scoreboard; this.name = name; }

  public Scoreboard getScoreboard() { return scoreboard; }
  @Override
  public String getName() { return name; }
}
