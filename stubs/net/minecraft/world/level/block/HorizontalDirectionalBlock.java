// Stand-in for Minecraft's net.minecraft.world.level.block.HorizontalDirectionalBlock: a block with a horizontal FACING.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public abstract class HorizontalDirectionalBlock extends Block {
  public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
  protected HorizontalDirectionalBlock(BlockBehaviour.Properties properties) { super(properties); }
  protected abstract MapCodec<? extends HorizontalDirectionalBlock> codec();
}
