// Stand-in for Minecraft's net.minecraft.world.item.BlockItem: an item that places its block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
  private final Block block;

  public BlockItem(Block block, Properties properties) {
    super(properties);
    this.block = block;
    BY_BLOCK.putIfAbsent(block, this);
  }

  public Block getBlock() { return block; }

  @Override
  public InteractionResult useOn(UseOnContext context) { return place(new BlockPlaceContext(context)); }

  public InteractionResult place(BlockPlaceContext context) {
    BlockState state = context.canPlace() ? getBlock().getStateForPlacement(context) : null;
    if (state == null || !context.getLevel().setBlock(context.getClickedPos(), state, Block.UPDATE_ALL_IMMEDIATE)) return InteractionResult.FAIL;
    Player player = context.getPlayer();
    if (player == null || !player.getAbilities().instabuild) context.getItemInHand().shrink(1);
    return InteractionResult.sidedSuccess(context.getLevel().isClientSide);
  }
}
