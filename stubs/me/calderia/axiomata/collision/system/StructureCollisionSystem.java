// Stand-in for Axiomata's me.calderia.axiomata.collision.system.StructureCollisionSystem: nearby structures.
package me.calderia.axiomata.collision.system;

import java.util.*;
import me.calderia.axiomata.collision.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class StructureCollisionSystem {
  public static List<CollidableStructure> structuresNear(Entity entity, AABB box) {
    return entity.level().getEntities((Entity) null, box.inflate(8), e -> e instanceof CollidableStructure s && worldBounds(s) != null
        && worldBounds(s).intersects(box)).stream().map(CollidableStructure.class::cast).toList();
  }

  public static AABB worldBounds(CollidableStructure s) {
    return s.collisionGroups().stream().flatMap(g -> g.parts().stream().map(p -> StructureCollisionResolver.worldPartBounds(s.collisionTransform(), g, p)))
        .reduce(AABB::minmax).orElse(null);
  }
}
