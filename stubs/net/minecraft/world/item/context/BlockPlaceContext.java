// Stand-in for Minecraft's net.minecraft.world.item.context.BlockPlaceContext: where a block item would place its block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
  protected boolean replaceClicked;

  public BlockPlaceContext(UseOnContext c) {
    super(c.getLevel(), c.getPlayer(), c.getHand(), c.getItemInHand(), c.getHitResult());
    replaceClicked = getLevel().getBlockState(c.getClickedPos()).canBeReplaced(this);
  }

  public BlockPos getClickedPos() { return replaceClicked ? super.getClickedPos() : super.getClickedPos().relative(getHitResult().getDirection()); }
  public boolean canPlace() { return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced(this); }
}
