// Stand-in for Recruits' com.talhanation.recruits.entities.AbstractRecruitEntity: a recruit owned by a player.
package com.talhanation.recruits.entities;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public abstract class AbstractRecruitEntity extends PathfinderMob {
  private UUID owner;
  private int followState;

  protected AbstractRecruitEntity(EntityType<? extends AbstractRecruitEntity> type, Level level) { super(type, level); }
  public UUID getOwnerUUID() { return owner; }
  public void setOwnerUUID(UUID owner) { this.owner = owner; }
  /** 0 wanders, 1 follows the owner, others hold or guard a position. */
  public int getFollowState() { return followState; }
  public void setFollowState(int state) { followState = state; }
}
