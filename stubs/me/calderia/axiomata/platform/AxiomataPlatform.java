// Stand-in for Axiomata's me.calderia.axiomata.platform.AxiomataPlatform: reach.
package me.calderia.axiomata.platform;

import net.minecraft.world.entity.player.Player;

public class AxiomataPlatform {
  public static double entityReach(Player player) { return player.entityInteractionRange(); }
  public static double blockReach(Player player) { return player.blockInteractionRange(); }
}
