// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageTypes: keys of the vanilla damage types.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

/**
 * Only seven keys here; vanilla defines many more damage types.
 */
public interface DamageTypes {
  ResourceKey<DamageType> FALL = key("fall"), GENERIC = key("generic"), ARROW = key("arrow"), THROWN = key("thrown");
  ResourceKey<DamageType> EXPLOSION = key("explosion"), PLAYER_EXPLOSION = key("player_explosion"), ON_FIRE = key("on_fire");

  private static ResourceKey<DamageType> key(String name) { return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name)); }
}
