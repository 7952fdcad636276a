// Stand-in for Axiomata's me.calderia.axiomata.collision.system.StructureClimbingSystem: climb pose.
package me.calderia.axiomata.collision.system;

public class StructureClimbingSystem {
  public record ClimbPoseState(float weight) {}

  // No structure climbing in the stand-in.
  public static ClimbPoseState getClimbPoseState(net.minecraft.world.entity.player.Player player, float partialTicks) { return new ClimbPoseState(0); }
}
