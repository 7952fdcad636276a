// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources: factory of the common damage sources.
package net.minecraft.world.damagesource;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public class DamageSources {
  private static final Map<ResourceKey<DamageType>, Holder<DamageType>> TYPES = new HashMap<>();

  public static synchronized Holder<DamageType> holder(ResourceKey<DamageType> key) {
    // The msgId is the key's path here, so ON_FIRE gives on_fire where vanilla's data uses onFire.
    return TYPES.computeIfAbsent(key, k -> new Holder.Reference<>(k, new DamageType(k.location().getPath())));
  }
  public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) { return new DamageSource(holder(key), direct, causing); }
  public DamageSource generic() { return source(DamageTypes.GENERIC, null, null); }
  public DamageSource fall() { return source(DamageTypes.FALL, null, null); }
  public DamageSource onFire() { return source(DamageTypes.ON_FIRE, null, null); }
  public DamageSource arrow(Entity arrow, Entity owner) { return source(DamageTypes.ARROW, arrow, owner); }
  public DamageSource thrown(Entity projectile, Entity owner) { return source(DamageTypes.THROWN, projectile, owner); }
  public DamageSource explosion(Entity direct, Entity causing) {
    return source(causing != null && direct != null ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, direct, causing);
  }
}
