// Stand-in for Minecraft's net.minecraft.world.level.LevelReader: read access to a level.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.*;

public interface LevelReader extends BlockGetter {
  boolean isClientSide();
  int getHeight(Heightmap.Types type, int x, int z);
  Holder<Biome> getBiome(BlockPos pos);
}
