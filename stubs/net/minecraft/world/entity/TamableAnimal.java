// Stand-in for Minecraft's net.minecraft.world.entity.TamableAnimal: an animal a player tames.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.level.*;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
  /**
   * Plain field; Minecraft keeps the owner in synced entity data.
   */
  private UUID owner;

  protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }
  public UUID getOwnerUUID() { return owner; }
  public void setOwnerUUID(UUID owner) { this.owner = owner; }
}
