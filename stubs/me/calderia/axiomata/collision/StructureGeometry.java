// Stand-in for Axiomata's me.calderia.axiomata.collision.StructureGeometry: geometry queries on structures.
package me.calderia.axiomata.collision;

import java.util.List;

public final class StructureGeometry {
  private StructureGeometry() {
  }

  public static List<CollisionGroup> solid(CollidableStructure structure) {
    return structure.collisionGroups().stream().filter(CollisionGroup::solid).toList();
  }
}
