// Stand-in for Minecraft's net.minecraft.world.entity.AgeableMob: a mob with a baby age.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
  private int age;

  protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }

  @Override
  public boolean isBaby() { return age < 0; }
}
