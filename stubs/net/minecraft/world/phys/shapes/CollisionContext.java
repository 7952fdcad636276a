// Stand-in for Minecraft's net.minecraft.world.phys.shapes.CollisionContext: who asks for a shape.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public interface CollisionContext {
  static CollisionContext empty() { return of(null); }
  static CollisionContext of(@Nullable Entity entity) { return () -> entity; }

  @Nullable
  Entity getEntity();
  default boolean isDescending() { return getEntity() != null && getEntity().isDescending(); }
}
