// Stand-in for Minecraft's net.minecraft.world.level.biome.Biome: a biome where it rains.
package net.minecraft.world.level.biome;

import net.minecraft.core.*;

public class Biome {
  public Precipitation getPrecipitationAt(BlockPos pos) { return Precipitation.RAIN; }

  public enum Precipitation { NONE, RAIN, SNOW }
}
