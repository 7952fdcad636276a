// Stand-in for Axiomata's me.calderia.axiomata.collision.system.StructureCollisionSystem: finds structures around a box.
package me.calderia.axiomata.collision.system;

import java.util.*;

import me.calderia.axiomata.collision.*;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public final class StructureCollisionSystem {
  private static final double SEARCH_MARGIN = 8.0;

  private StructureCollisionSystem() {
  }

  public static List<CollidableStructure> structuresNear(Entity entity, AABB box) {
    List<CollidableStructure> result = new ArrayList<>();
    for (Entity candidate : entity.level().getEntities((Entity) null, box.inflate(SEARCH_MARGIN),
        e -> e instanceof CollidableStructure)) {
      CollidableStructure structure = (CollidableStructure) candidate;
      AABB bounds = worldBounds(structure);
      if (bounds != null && bounds.intersects(box)) result.add(structure);
    }
    return result;
  }

  public static AABB worldBounds(CollidableStructure structure) {
    AABB bounds = null;
    for (CollisionGroup group : structure.collisionGroups()) {
      for (CollisionPart part : group.parts()) {
        AABB part1 = StructureCollisionResolver.worldPartBounds(structure.collisionTransform(), group, part);
        bounds = bounds == null ? part1 : bounds.minmax(part1);
      }
    }
    return bounds;
  }
}
