// Stand-in for Axiomata's me.calderia.axiomata.collision.StructureGeometry: queries.
package me.calderia.axiomata.collision;

import java.util.List;

public class StructureGeometry {
  public static List<CollisionGroup> solid(CollidableStructure structure) {
    return structure.collisionGroups().stream().filter(CollisionGroup::solid).toList();
  }
}
