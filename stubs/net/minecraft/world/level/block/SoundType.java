// Stand-in for Minecraft's net.minecraft.world.level.block.SoundType: the sound a hit on a block makes.
package net.minecraft.world.level.block;

import net.minecraft.sounds.*;

public class SoundType {
  public static final SoundType STONE = new SoundType(SoundEvents.STONE_HIT);
  public static final SoundType METAL = new SoundType(SoundEvents.METAL_HIT);
  public static final SoundType DECORATED_POT = new SoundType(SoundEvents.DECORATED_POT_HIT);
  private final SoundEvent hitSound;

  public SoundType(SoundEvent hitSound) { this.hitSound = hitSound; }
  public SoundEvent getHitSound() { return hitSound; }
}
