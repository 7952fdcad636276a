// Stand-in for Minecraft's net.minecraft.sounds.SoundEvent: a sound id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation getLocation) {
  public static SoundEvent createVariableRangeEvent(ResourceLocation location) { return new SoundEvent(location); }
}
