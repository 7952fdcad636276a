// Stand-in for Minecraft's net.minecraft.world.scores.Team: a named team of players.
package net.minecraft.world.scores;

import java.util.Collection;

import org.jetbrains.annotations.Nullable;

public abstract class Team {
  public boolean isAlliedTo(@Nullable Team other) { return other != null && this == other; }
  public abstract String getName();
}
