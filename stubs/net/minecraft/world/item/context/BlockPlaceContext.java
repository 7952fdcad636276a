// Stand-in for Minecraft's net.minecraft.world.item.context.BlockPlaceContext: where a block item would place its block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
  private final BlockPos relativePos;
  protected boolean replaceClicked = true;

  public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
    this(player.level(), player, hand, stack, hit);
  }

  public BlockPlaceContext(UseOnContext context) {
    this(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
  }

  public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
    super(level, player, hand, stack, hit);
    this.relativePos = hit.getBlockPos().relative(hit.getDirection());
    this.replaceClicked = level.getBlockState(hit.getBlockPos()).canBeReplaced(this);
  }

  @Override public BlockPos getClickedPos() { return replaceClicked ? super.getClickedPos() : relativePos; }
  public boolean canPlace() { return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced(this); }
}
