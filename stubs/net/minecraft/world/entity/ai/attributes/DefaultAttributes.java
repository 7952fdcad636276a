// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.DefaultAttributes: attribute suppliers per entity type.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.horse.*;
import net.minecraft.world.entity.player.*;

public class DefaultAttributes {
  public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
    return (type == EntityType.PLAYER ? Player.createAttributes() : type == EntityType.HORSE ? AbstractHorse.createBaseHorseAttributes() : LivingEntity.createLivingAttributes()).build();
  }
}
