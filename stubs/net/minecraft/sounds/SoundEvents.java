// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents: vanilla sounds (registered under minecraft: ids).
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
  public static final SoundEvent BUNDLE_INSERT = register("item.bundle.insert");
  public static final SoundEvent COPPER_PLACE = register("block.copper.place");
  public static final SoundEvent FLINTANDSTEEL_USE = register("item.flintandsteel.use");
  public static final SoundEvent HONEYCOMB_WAX_ON = register("item.honeycomb.wax_on");
  public static final SoundEvent PLAYER_ATTACK_STRONG = register("entity.player.attack.strong");
  public static final SoundEvent SHEEP_SHEAR = register("entity.sheep.shear");
  public static final SoundEvent ITEM_BREAK = register("entity.item.break");
  public static final SoundEvent GENERIC_EXPLODE = register("entity.generic.explode");
  public static final SoundEvent WOOD_BREAK = register("block.wood.break");
  public static final SoundEvent WOOD_STEP = register("block.wood.step");
  public static final SoundEvent WOOD_PLACE = register("block.wood.place");
  public static final SoundEvent WOOD_HIT = register("block.wood.hit");
  public static final SoundEvent WOOD_FALL = register("block.wood.fall");
  public static final SoundEvent STONE_BREAK = register("block.stone.break");
  public static final SoundEvent STONE_STEP = register("block.stone.step");
  public static final SoundEvent STONE_PLACE = register("block.stone.place");
  public static final SoundEvent STONE_HIT = register("block.stone.hit");
  public static final SoundEvent STONE_FALL = register("block.stone.fall");
  public static final SoundEvent METAL_BREAK = register("block.metal.break");
  public static final SoundEvent METAL_STEP = register("block.metal.step");
  public static final SoundEvent METAL_PLACE = register("block.metal.place");
  public static final SoundEvent METAL_HIT = register("block.metal.hit");
  public static final SoundEvent METAL_FALL = register("block.metal.fall");
  public static final SoundEvent WOOL_BREAK = register("block.wool.break");
  public static final SoundEvent WOOL_STEP = register("block.wool.step");
  public static final SoundEvent WOOL_PLACE = register("block.wool.place");
  public static final SoundEvent WOOL_HIT = register("block.wool.hit");
  public static final SoundEvent WOOL_FALL = register("block.wool.fall");
  public static final SoundEvent DECORATED_POT_BREAK = register("block.decorated_pot.break");
  public static final SoundEvent DECORATED_POT_STEP = register("block.decorated_pot.step");
  public static final SoundEvent DECORATED_POT_PLACE = register("block.decorated_pot.place");
  public static final SoundEvent DECORATED_POT_HIT = register("block.decorated_pot.hit");
  public static final SoundEvent DECORATED_POT_FALL = register("block.decorated_pot.fall");

  private SoundEvents() {}

  private static SoundEvent register(String id) {
    return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(id)));
  }
}
