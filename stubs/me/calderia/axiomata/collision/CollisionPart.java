// Stand-in for Axiomata's me.calderia.axiomata.collision.CollisionPart: one box in its own (part-local) space.
package me.calderia.axiomata.collision;

import net.minecraft.world.phys.AABB;

public record CollisionPart(AABB box, CollisionTransform pose) {
  public static CollisionPart of(AABB box) {
    return new CollisionPart(box, CollisionTransform.IDENTITY);
  }
}
