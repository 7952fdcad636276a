// Stand-in for Recruits' com.talhanation.recruits.entities.AbstractRecruitEntity: a recruit owned by a player.
package com.talhanation.recruits.entities;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public abstract class AbstractRecruitEntity extends PathfinderMob {
  private UUID owner;

  protected AbstractRecruitEntity(EntityType<? extends AbstractRecruitEntity> type, Level level) { super(type, level); }
  public UUID getOwnerUUID() { return owner; }
  public void setOwnerUUID(UUID owner) { this.owner = owner; }
}
