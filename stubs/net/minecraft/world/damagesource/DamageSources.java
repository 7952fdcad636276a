// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources: factory of the common damage sources.
package net.minecraft.world.damagesource;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class DamageSources {
  private static final Map<ResourceKey<DamageType>, Holder<DamageType>> TYPES = new HashMap<>();

  public DamageSources() {}

  public static synchronized Holder<DamageType> holder(ResourceKey<DamageType> key) {
    return TYPES.computeIfAbsent(key, k -> new Holder.Reference<>(k, new DamageType(msgId(k.location().getPath()))));
  }
  private static String msgId(String path) {
    return switch (path) {
      case "player_attack" -> "player";
      case "mob_attack", "mob_attack_no_aggro", "mob_projectile" -> "mob";
      case "out_of_world" -> "outOfWorld";
      case "in_fire" -> "inFire";
      case "on_fire" -> "onFire";
      case "in_wall" -> "inWall";
      case "falling_block" -> "fallingBlock";
      case "indirect_magic" -> "indirectMagic";
      case "player_explosion" -> "explosion.player";
      case "generic_kill" -> "genericKill";
      default -> path;
    };
  }

  public DamageSource source(ResourceKey<DamageType> key) { return new DamageSource(holder(key)); }
  public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
    return new DamageSource(holder(key), direct, causing);
  }

  public DamageSource generic() { return source(DamageTypes.GENERIC); }
  public DamageSource genericKill() { return source(DamageTypes.GENERIC_KILL); }
  public DamageSource fellOutOfWorld() { return source(DamageTypes.FELL_OUT_OF_WORLD); }
  public DamageSource fall() { return source(DamageTypes.FALL); }
  public DamageSource inFire() { return source(DamageTypes.IN_FIRE); }
  public DamageSource onFire() { return source(DamageTypes.ON_FIRE); }
  public DamageSource lava() { return source(DamageTypes.LAVA); }
  public DamageSource magic() { return source(DamageTypes.MAGIC); }
  public DamageSource arrow(Entity arrow, @Nullable Entity owner) { return source(DamageTypes.ARROW, arrow, owner); }
  public DamageSource thrown(Entity projectile, @Nullable Entity owner) { return source(DamageTypes.THROWN, projectile, owner); }
  public DamageSource explosion(@Nullable Entity direct, @Nullable Entity causing) {
    return source(causing != null && direct != null ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, direct, causing);
  }
  public DamageSource explosion(@Nullable net.minecraft.world.level.Explosion explosion) {
    return explosion == null ? source(DamageTypes.EXPLOSION) : explosion.getDamageSource();
  }
}
