// Stand-in for Minecraft's net.minecraft.world.level.block.SoundType: a block's break/step/place/hit/fall sounds.
package net.minecraft.world.level.block;

import net.minecraft.sounds.*;

public class SoundType {
  public static final SoundType WOOD = new SoundType(1.0f, 1.0f, SoundEvents.WOOD_BREAK, SoundEvents.WOOD_STEP, SoundEvents.WOOD_PLACE, SoundEvents.WOOD_HIT, SoundEvents.WOOD_FALL);
  public static final SoundType STONE = new SoundType(1.0f, 1.0f, SoundEvents.STONE_BREAK, SoundEvents.STONE_STEP, SoundEvents.STONE_PLACE, SoundEvents.STONE_HIT, SoundEvents.STONE_FALL);
  public static final SoundType METAL = new SoundType(1.0f, 1.5f, SoundEvents.METAL_BREAK, SoundEvents.METAL_STEP, SoundEvents.METAL_PLACE, SoundEvents.METAL_HIT, SoundEvents.METAL_FALL);
  public static final SoundType DECORATED_POT = new SoundType(1.0f, 1.0f, SoundEvents.DECORATED_POT_BREAK, SoundEvents.DECORATED_POT_STEP, SoundEvents.DECORATED_POT_PLACE, SoundEvents.DECORATED_POT_HIT, SoundEvents.DECORATED_POT_FALL);
  public static final SoundType WOOL = new SoundType(1.0f, 1.0f, SoundEvents.WOOL_BREAK, SoundEvents.WOOL_STEP, SoundEvents.WOOL_PLACE, SoundEvents.WOOL_HIT, SoundEvents.WOOL_FALL);

  private final float volume;
  private final float pitch;
  private final SoundEvent breakSound;
  private final SoundEvent stepSound;
  private final SoundEvent placeSound;
  private final SoundEvent hitSound;
  private final SoundEvent fallSound;

  public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
    this.volume = volume; this.pitch = pitch; this.breakSound = breakSound; this.stepSound = stepSound;
    this.placeSound = placeSound; this.hitSound = hitSound; this.fallSound = fallSound;
  }

  public float getVolume() { return volume; }
  public float getPitch() { return pitch; }
  public SoundEvent getBreakSound() { return breakSound; }
  public SoundEvent getHitSound() { return hitSound; }
}
