// Stand-in for Architectury's dev.architectury.registry.level.entity.EntityAttributeRegistry: default attributes of modded living entities.
package dev.architectury.registry.level.entity;

import java.util.function.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;

public final class EntityAttributeRegistry {
  public static void register(Supplier<? extends EntityType<? extends LivingEntity>> type, Supplier<AttributeSupplier.Builder> attributes) {
    DefaultAttributes.register(type, attributes);
  }
}
