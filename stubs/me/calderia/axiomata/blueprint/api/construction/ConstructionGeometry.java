// Stand-in for Axiomata's me.calderia.axiomata.blueprint.api.construction.ConstructionGeometry: which model bones a construction has built.
package me.calderia.axiomata.blueprint.api.construction;

import net.minecraft.world.entity.Entity;

public final class ConstructionGeometry {
  private ConstructionGeometry() {
  }

  public interface Constructable {
    boolean isBoneBuilt(String bone);
  }

  public static boolean isBoneBuilt(Entity entity, String bone) {
    return !(entity instanceof Constructable constructable) || constructable.isBoneBuilt(bone);
  }
}
