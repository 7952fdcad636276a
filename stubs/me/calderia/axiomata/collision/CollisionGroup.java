// Stand-in for Axiomata's me.calderia.axiomata.collision.CollisionGroup: posed parts.
package me.calderia.axiomata.collision;

import java.util.List;
import net.minecraft.world.phys.Vec3;

public record CollisionGroup(CollisionTransform pose, boolean solid, List<CollisionPart> parts) {
  public Vec3 fromPart(CollisionPart part, Vec3 partLocal) { return pose.toWorld(partLocal); }
}
