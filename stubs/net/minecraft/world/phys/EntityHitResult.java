// Stand-in for Minecraft's net.minecraft.world.phys.EntityHitResult: a ray hit on an entity.
package net.minecraft.world.phys;

import net.minecraft.world.entity.*;

public class EntityHitResult extends HitResult {
  private final Entity entity;

  public EntityHitResult(Entity entity, Vec3 location) {
    super(location);
    this.entity = entity;
  }
  public Entity getEntity() { return entity; }
  public Type getType() { return Type.ENTITY; }
}
