// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.DefaultAttributes: attribute suppliers per entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.horse.*;
import net.minecraft.world.entity.player.*;

public class DefaultAttributes {
  private static final Map<Supplier<? extends EntityType<?>>, Supplier<AttributeSupplier.Builder>> MODDED = new LinkedHashMap<>();

  public static void register(Supplier<? extends EntityType<?>> type, Supplier<AttributeSupplier.Builder> attributes) { MODDED.put(type, attributes); }

  /** Vanilla types have their own; a type registered by a mod has only what the mod registered for it. */
  public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
    for (Map.Entry<Supplier<? extends EntityType<?>>, Supplier<AttributeSupplier.Builder>> e : MODDED.entrySet()) if (e.getKey().get() == type) return e.getValue().get().build();
    String namespace = BuiltInRegistries.ENTITY_TYPE.getKey(type).getNamespace();
    if (!namespace.equals("minecraft")) throw new IllegalStateException("Entity " + BuiltInRegistries.ENTITY_TYPE.getKey(type) + " has no attributes");
    return (type == EntityType.PLAYER ? Player.createAttributes() : type == EntityType.HORSE ? AbstractHorse.createBaseHorseAttributes() : LivingEntity.createLivingAttributes()).build();
  }
}
