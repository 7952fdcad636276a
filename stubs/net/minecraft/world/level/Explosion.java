// Stand-in for Minecraft's net.minecraft.world.level.Explosion: damages and pushes entities, then breaks blocks in range.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

import org.jetbrains.annotations.Nullable;

public class Explosion {
  private static final ExplosionDamageCalculator EXPLOSION_DAMAGE_CALCULATOR = new ExplosionDamageCalculator();
  private final boolean fire;
  private final BlockInteraction blockInteraction;
  private final Level level;
  private final double x;
  private final double y;
  private final double z;
  @Nullable
  private final Entity source;
  private final float radius;
  private final DamageSource damageSource;
  private final ExplosionDamageCalculator damageCalculator;
  private final List<BlockPos> toBlow = new ArrayList<>();
  private final Map<Player, Vec3> hitPlayers = new HashMap<>();

  public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction interaction) {
    this(level, source, null, null, x, y, z, radius, fire, interaction);
  }
  public Explosion(Level level, @Nullable Entity source, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator calculator,
           double x, double y, double z, float radius, boolean fire, BlockInteraction interaction) {
    this.level = level; this.source = source; this.radius = radius; this.x = x; this.y = y; this.z = z;
    this.fire = fire; this.blockInteraction = interaction;
    this.damageSource = damageSource == null ? level.damageSources().explosion(source, getIndirectSourceEntity(source)) : damageSource;
    this.damageCalculator = calculator == null ? EXPLOSION_DAMAGE_CALCULATOR : calculator;
  }

  public static float getSeenPercent(Vec3 point, Entity entity) {
    AABB bb = entity.getBoundingBox();
    double sx = 1.0 / ((bb.maxX - bb.minX) * 2.0 + 1.0), sy = 1.0 / ((bb.maxY - bb.minY) * 2.0 + 1.0), sz = 1.0 / ((bb.maxZ - bb.minZ) * 2.0 + 1.0);
    int seen = 0, total = 0;
    for (double a = 0; a <= 1.0; a += sx) for (double b = 0; b <= 1.0; b += sy) for (double c = 0; c <= 1.0; c += sz) {
      Vec3 p = new Vec3(bb.minX + (bb.maxX - bb.minX) * a, bb.minY + (bb.maxY - bb.minY) * b, bb.minZ + (bb.maxZ - bb.minZ) * c);
      if (entity.level().clip(new ClipContext(p, point, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity)).getType() == HitResult.Type.MISS) seen++;
      total++;
    }
    return total == 0 ? 0.0f : (float) seen / total;
  }

  @Nullable
  public static LivingEntity getIndirectSourceEntity(@Nullable Entity source) {
    if (source == null) return null;
    if (source instanceof LivingEntity living) return living;
    if (source instanceof net.minecraft.world.entity.projectile.Projectile p && p.getOwner() instanceof LivingEntity owner) return owner;
    return null;
  }
  public DamageSource getDamageSource() { return damageSource; }
  public Level getLevel() { return level; }
  public Vec3 center() { return new Vec3(x, y, z); }
  public Vec3 getPosition() { return center(); }
  public float radius() { return radius; }

  public enum BlockInteraction { KEEP, DESTROY, DESTROY_WITH_DECAY, TRIGGER_BLOCK }
}
