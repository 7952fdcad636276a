// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState: a block with property values; forwards to its block.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public class BlockState extends StateHolder<Block, BlockState> {
  public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

  public Block getBlock() { return owner; }
  public boolean is(Block block) { return owner == block; }
  public boolean isAir() { return owner.properties().isAir; }
  public boolean canBeReplaced(BlockPlaceContext context) { return owner.canBeReplaced(this, context); }
  /**
   * Only the block's collision flag and air decide this in the stub, unlike Minecraft, which
   * checks whether the state counts as solid and excludes cobwebs and bamboo saplings.
   */
  public boolean blocksMotion() { return owner.properties().hasCollision && !isAir(); }
  public SoundType getSoundType() { return owner.getSoundType(this); }
  public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) { return owner.getShape(this, level, pos, context); }
  public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return getCollisionShape(level, pos, CollisionContext.of(null)); }
  public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) { return owner.getCollisionShape(this, level, pos, context); }
  public List<ItemStack> getDrops(LootParams.Builder params) { return owner.getDrops(this, params); }
  public void tick(ServerLevel level, BlockPos pos, RandomSource random) { owner.tick(this, level, pos, random); }
  public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit); }
}
