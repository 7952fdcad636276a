// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.DefaultAttributes: attribute suppliers per entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
  private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

  public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }

  public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
    AttributeSupplier s = SUPPLIERS.get(type);
    if (s == null && type == EntityType.PLAYER) s = Player.createAttributes().build();
    if (s == null && type == EntityType.HORSE) s = AbstractHorse.createBaseHorseAttributes().build();
    return s != null ? s : LivingEntity.createLivingAttributes().build();
  }
}
