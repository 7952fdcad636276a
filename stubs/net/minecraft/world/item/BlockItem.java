// Stand-in for Minecraft's net.minecraft.world.item.BlockItem: an item that places its block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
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
  public String getDescriptionId() { return block.getDescriptionId(); }
  public InteractionResult useOn(UseOnContext context) { return place(new BlockPlaceContext(context)); }
  public InteractionResult place(BlockPlaceContext c) {
    BlockState state = c.canPlace() ? block.getStateForPlacement(c) : null;
    // Unlike Minecraft, no survival or entity-collision check runs, and no sound, game event or
    // block-entity data follows placement.
    if (state == null || !c.getLevel().setBlock(c.getClickedPos(), state, Block.UPDATE_ALL_IMMEDIATE)) return InteractionResult.FAIL;
    if (c.getPlayer() == null || !c.getPlayer().getAbilities().instabuild) c.getItemInHand().shrink(1);
    return InteractionResult.sidedSuccess(c.getLevel().isClientSide);
  }
}
