// Stand-in for Axiomata's me.calderia.axiomata.collision.CollidableStructure: an entity with box geometry others collide with.
package me.calderia.axiomata.collision;

import java.util.List;

public interface CollidableStructure {
    /** Structure-local -> world. */
    CollisionTransform collisionTransform();

    /** Every collision group, in structure-local space. */
    List<CollisionGroup> collisionGroups();
}
