// Stand-in for Axiomata's me.calderia.axiomata.collision.CollidableStructure: an entity with box geometry others collide with.
package me.calderia.axiomata.collision;

import java.util.List;

public interface CollidableStructure {
  CollisionTransform collisionTransform();

  List<CollisionGroup> collisionGroups();
}
