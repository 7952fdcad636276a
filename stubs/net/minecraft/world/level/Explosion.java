// Stand-in for Minecraft's net.minecraft.world.level.Explosion: where a blast is, how big, and the damage it deals.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.phys.*;

public class Explosion {
  private final Level level;
  private final double x, y, z;
  private final float radius;
  private final DamageSource damageSource;
  private final BlockInteraction interaction;

  /**
   * The fire flag is ignored, so this blast sets no fire, unlike Minecraft.
   */
  public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction interaction) {
    this.level = level;
    this.x = x;
    this.y = y;
    this.z = z;
    this.radius = radius;
    this.interaction = interaction;
    Entity owner = source instanceof Projectile p ? p.getOwner() : source;
    damageSource = level.damageSources().explosion(source, owner instanceof LivingEntity ? owner : null);
  }
  public DamageSource getDamageSource() { return damageSource; }
  public Level getLevel() { return level; }
  public Vec3 center() { return new Vec3(x, y, z); }
  public float radius() { return radius; }

  /**
   * Every block within the radius is blown (no resistance), unless the blast keeps blocks. Its drops are read before it
   * goes, and a decaying blast hands the loot its radius.
   */
  public void finalizeExplosion(boolean spawnParticles) {
    // No entity is hurt or pushed by the blast, and particles are never spawned, where Minecraft
    // does both.
    if (interaction == BlockInteraction.KEEP) return;
    int r = (int) Math.ceil(radius);
    BlockPos centre = BlockPos.containing(x, y, z);
    for (BlockPos pos : BlockPos.betweenClosed(centre.offset(-r, -r, -r), centre.offset(r, r, r))) {
      BlockState state = level.getBlockState(pos);
      if (state.isAir() || pos.getCenter().distanceTo(center()) > radius) continue;
      if (level instanceof ServerLevel server) {
        LootParams.Builder params = new LootParams.Builder(server);
        if (interaction == BlockInteraction.DESTROY_WITH_DECAY) params.explosionRadius = radius;
        for (ItemStack stack : state.getDrops(params)) level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
      }
      state.getBlock().onBlockExploded(state, level, pos, this);
    }
  }

  public enum BlockInteraction { KEEP, DESTROY, DESTROY_WITH_DECAY, TRIGGER_BLOCK }
}
