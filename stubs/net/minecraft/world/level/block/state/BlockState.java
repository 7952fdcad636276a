// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState: a block with property values; forwards to its block.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.*;

import org.jetbrains.annotations.Nullable;

public class BlockState extends StateHolder<Block, BlockState> {
  public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

  public Block getBlock() { return owner; }
  public boolean is(Block block) { return owner == block; }
  public boolean is(TagKey<Block> tag) { return BuiltInRegistries.BLOCK.wrapAsHolder(owner).is(tag); }
  public boolean isAir() { return owner.properties().isAir; }
  public boolean canBeReplaced(BlockPlaceContext context) { return owner.canBeReplaced(this, context); }
  public boolean blocksMotion() { return owner != null && owner.properties().hasCollision && !isAir(); }
  public SoundType getSoundType() { return owner.getSoundType(this); }
  public float getDestroySpeed(BlockGetter level, BlockPos pos) { return owner.properties().destroyTime; }
  public boolean requiresCorrectToolForDrops() { return owner.properties().requiresCorrectToolForDrops; }
  public float getFriction() { return owner.getFriction(); }
  public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) { return owner.getShape(this, level, pos, context); }
  public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return getCollisionShape(level, pos, CollisionContext.empty()); }
  public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) {
    return owner.getCollisionShape(this, level, pos, context);
  }
  public List<ItemStack> getDrops(LootParams.Builder params) { return owner.getDrops(this, params); }
  public void onPlace(Level level, BlockPos pos, BlockState old, boolean moving) { owner.onPlace(this, level, pos, old, moving); }
  public void onRemove(Level level, BlockPos pos, BlockState next, boolean moving) { owner.onRemove(this, level, pos, next, moving); }
  public int getFlammability(BlockGetter level, BlockPos pos, Direction face) { return owner.getFlammability(this, level, pos, face); }
}
