// Stand-in for Axiomata's me.calderia.axiomata.blueprint.api.construction.ConstructionGeometry: built bones.
package me.calderia.axiomata.blueprint.api.construction;

public class ConstructionGeometry {
  // No partial construction in the stand-in.
  public static boolean isBoneBuilt(net.minecraft.world.entity.Entity entity, String bone) { return true; }
}
