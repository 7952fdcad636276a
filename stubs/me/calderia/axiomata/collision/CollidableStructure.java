// Stand-in for Axiomata's me.calderia.axiomata.collision.CollidableStructure: box-geometry entity.
package me.calderia.axiomata.collision;

import java.util.List;

public interface CollidableStructure {
  CollisionTransform collisionTransform();
  List<CollisionGroup> collisionGroups();
}
