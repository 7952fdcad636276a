// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageTypes: keys of the vanilla damage types.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public interface DamageTypes {
  ResourceKey<DamageType> IN_FIRE = key("in_fire");
  ResourceKey<DamageType> ON_FIRE = key("on_fire");
  ResourceKey<DamageType> LAVA = key("lava");
  ResourceKey<DamageType> FALL = key("fall");
  ResourceKey<DamageType> FELL_OUT_OF_WORLD = key("out_of_world");
  ResourceKey<DamageType> GENERIC = key("generic");
  ResourceKey<DamageType> MAGIC = key("magic");
  ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
  ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
  ResourceKey<DamageType> ARROW = key("arrow");
  ResourceKey<DamageType> MOB_PROJECTILE = key("mob_projectile");
  ResourceKey<DamageType> THROWN = key("thrown");
  ResourceKey<DamageType> EXPLOSION = key("explosion");
  ResourceKey<DamageType> PLAYER_EXPLOSION = key("player_explosion");
  ResourceKey<DamageType> GENERIC_KILL = key("generic_kill");

  private static ResourceKey<DamageType> key(String name) {
    return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
  }
}
