// Stand-in for Minecraft's net.minecraft.world.level.block.FireBlock: fire that catches the flammable blocks beside it.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.state.*;

public class FireBlock extends Block {
  public FireBlock(Properties properties) { super(properties); }

  /**
   * Unlike Minecraft, this fire never ages, burns out or heeds rain; it only spreads.
   */
  protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    for (Direction d : Direction.values()) {
      BlockPos next = pos.relative(d);
      BlockState burning = level.getBlockState(next);
      if (random.nextInt(d.getAxis() == Direction.Axis.Y ? 250 : 300) < burning.getBlock().getFlammability(burning, level, next, d.getOpposite())) {
        burning.getBlock().onCaughtFire(burning, level, next, d.getOpposite(), null);
        level.setBlock(next, defaultBlockState(), UPDATE_ALL);
      }
    }
  }
}
