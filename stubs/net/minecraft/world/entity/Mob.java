// Stand-in for Minecraft's net.minecraft.world.entity.Mob: a living entity with a target.
package net.minecraft.world.entity;

import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
  private LivingEntity target;

  protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
  public LivingEntity getTarget() { return target; }
}
