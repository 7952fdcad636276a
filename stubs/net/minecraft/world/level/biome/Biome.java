// Stand-in for Minecraft's net.minecraft.world.level.biome.Biome: temperature and precipitation.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public class Biome {
  private final boolean hasPrecipitation;
  private final float temperature;

  public Biome(boolean hasPrecipitation, float temperature) { this.hasPrecipitation = hasPrecipitation; this.temperature = temperature; }

  public Precipitation getPrecipitationAt(BlockPos pos) {
    if (!hasPrecipitation) return Precipitation.NONE;
    return temperature - (Math.max(0, pos.getY() - 80) * 0.05f / 40.0f) < 0.15f ? Precipitation.SNOW : Precipitation.RAIN;
  }

  public enum Precipitation { NONE, RAIN, SNOW }
}
