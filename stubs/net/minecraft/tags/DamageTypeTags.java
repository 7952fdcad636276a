// Stand-in for Minecraft's net.minecraft.tags.DamageTypeTags: vanilla damage type tag keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
  public static final TagKey<DamageType> IS_EXPLOSION = bind("is_explosion"), IS_PROJECTILE = bind("is_projectile"),
    BYPASSES_COOLDOWN = bind("bypasses_cooldown"), BYPASSES_INVULNERABILITY = bind("bypasses_invulnerability"), IS_FIRE = bind("is_fire");

  private static TagKey<DamageType> bind(String name) { return TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name)); }
}
