// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents: vanilla sounds (registered under minecraft: ids).
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
  public static final SoundEvent BUNDLE_INSERT = r("item.bundle.insert"), COPPER_PLACE = r("block.copper.place"),
    FLINTANDSTEEL_USE = r("item.flintandsteel.use"), HONEYCOMB_WAX_ON = r("item.honeycomb.wax_on"),
    PLAYER_ATTACK_STRONG = r("entity.player.attack.strong"), SHEEP_SHEAR = r("entity.sheep.shear"),
    WOOD_BREAK = r("block.wood.break"), WOOD_STEP = r("block.wood.step"), WOOD_PLACE = r("block.wood.place"), WOOD_HIT = r("block.wood.hit"), WOOD_FALL = r("block.wood.fall"),
    STONE_BREAK = r("block.stone.break"), STONE_STEP = r("block.stone.step"), STONE_PLACE = r("block.stone.place"), STONE_HIT = r("block.stone.hit"), STONE_FALL = r("block.stone.fall"),
    METAL_BREAK = r("block.metal.break"), METAL_STEP = r("block.metal.step"), METAL_PLACE = r("block.metal.place"), METAL_HIT = r("block.metal.hit"), METAL_FALL = r("block.metal.fall"),
    WOOL_BREAK = r("block.wool.break"), WOOL_STEP = r("block.wool.step"), WOOL_PLACE = r("block.wool.place"), WOOL_HIT = r("block.wool.hit"), WOOL_FALL = r("block.wool.fall"),
    DECORATED_POT_BREAK = r("block.decorated_pot.break"), DECORATED_POT_STEP = r("block.decorated_pot.step"), DECORATED_POT_PLACE = r("block.decorated_pot.place"),
    DECORATED_POT_HIT = r("block.decorated_pot.hit"), DECORATED_POT_FALL = r("block.decorated_pot.fall");

  private static SoundEvent r(String id) { return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(id))); }
}
