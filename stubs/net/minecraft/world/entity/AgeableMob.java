// Stand-in for Minecraft's net.minecraft.world.entity.AgeableMob: a mob that can be a baby.
package net.minecraft.world.entity;

import net.minecraft.world.level.*;

public abstract class AgeableMob extends PathfinderMob {
  protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }
}
