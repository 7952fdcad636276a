// Stand-in for Axiomata's me.calderia.axiomata.platform.AxiomataPlatform: loader-neutral player queries.
package me.calderia.axiomata.platform;

import net.minecraft.world.entity.player.Player;

public final class AxiomataPlatform {
  private AxiomataPlatform() {
  }

  public static double entityReach(Player player) {
    return player.entityInteractionRange();
  }

  public static double blockReach(Player player) {
    return player.blockInteractionRange();
  }
}
