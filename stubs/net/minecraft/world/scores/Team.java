// Stand-in for Minecraft's net.minecraft.world.scores.Team: a named team of players.
package net.minecraft.world.scores;

public abstract class Team {
  public boolean isAlliedTo(Team other) { return this == other; }
  public abstract String getName();
}
