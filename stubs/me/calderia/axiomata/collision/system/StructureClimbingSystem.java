// Stand-in for Axiomata's me.calderia.axiomata.collision.system.StructureClimbingSystem: per-player climb pose weight.
package me.calderia.axiomata.collision.system;

import java.util.*;

import net.minecraft.world.entity.player.Player;

public final class StructureClimbingSystem {
  private static final Map<Player, Float> WEIGHTS = new WeakHashMap<>();

  private StructureClimbingSystem() {
  }

  public record ClimbPoseState(float weight) {
  }

  public static synchronized ClimbPoseState getClimbPoseState(Player player, float partialTicks) {
    return new ClimbPoseState(WEIGHTS.getOrDefault(player, 0.0F));
  }
}
