// Stand-in for Minecraft's net.minecraft.world.level.BlockGetter: block state lookup.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;

public interface BlockGetter {
  BlockState getBlockState(BlockPos pos);
}
