// Stand-in for Axiomata's me.calderia.axiomata.collision.CollisionGroup: parts moving together inside a structure.
package me.calderia.axiomata.collision;

import java.util.List;

import net.minecraft.world.phys.Vec3;

public record CollisionGroup(String name, CollisionTransform pose, boolean solid, List<CollisionPart> parts) {
  public static CollisionGroup solid(String name, List<CollisionPart> parts) {
    return new CollisionGroup(name, CollisionTransform.IDENTITY, true, parts);
  }

  public Vec3 fromPart(CollisionPart part, Vec3 partLocal) {
    return pose.toWorld(part.pose().toWorld(partLocal));
  }

  public CollisionTransform partTransform(CollisionPart part) {
    return pose.then(part.pose());
  }
}
