// Stand-in for Minecraft's net.minecraft.world.entity.OwnableEntity: an entity with an owner.
package net.minecraft.world.entity;

import java.util.*;

public interface OwnableEntity {
  UUID getOwnerUUID();
}
