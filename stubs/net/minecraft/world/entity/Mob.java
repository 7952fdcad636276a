// Stand-in for Minecraft's net.minecraft.world.entity.Mob: a living entity with a target, leashable.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
  private LivingEntity target;
  private Entity leashHolder;

  protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
  public LivingEntity getTarget() { return target; }
  public Entity getLeashHolder() { return leashHolder; }
  /**
   * Ignores broadcastPacket, which in Minecraft sends the leash link to clients.
   */
  public void setLeashedTo(Entity holder, boolean broadcastPacket) { leashHolder = holder; }
  public void dropLeash(boolean broadcastPacket, boolean dropItem) {
    if (leashHolder == null) return;
    leashHolder = null;
    if (dropItem && !level().isClientSide) level().addFreshEntity(new ItemEntity(level(), getX(), getY(), getZ(), new ItemStack(Items.LEAD)));
  }
}
