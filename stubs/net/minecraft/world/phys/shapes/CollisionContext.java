// Stand-in for Minecraft's net.minecraft.world.phys.shapes.CollisionContext: who asks for a shape.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.*;

public interface CollisionContext {
  static CollisionContext empty() { return of(null); }
  static CollisionContext of(Entity entity) { return () -> entity; }
  Entity getEntity();
}
