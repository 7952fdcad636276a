// Stand-in for Minecraft's net.minecraft.world.level.block.Block: a block kind with its states, item, drops and NeoForge hooks.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import java.util.function.*;
import net.minecraft.Util;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.phys.shapes.*;

public class Block extends BlockBehaviour implements ItemLike {
  public static final MapCodec<Block> CODEC = simpleCodec(Block::new);
  public static final int UPDATE_ALL = 3, UPDATE_ALL_IMMEDIATE = 11;
  private BlockState defaultBlockState;

  public Block(Properties properties) {
    super(properties);
    StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
    createBlockStateDefinition(builder);
    registerDefaultState(builder.create(Block::defaultBlockState, BlockState::new).any());
  }

  public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) { return MapCodec.unit(Properties.of()).xmap(factory, BlockBehaviour::properties); }
  protected MapCodec<? extends Block> codec() { return CODEC; }
  public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16); }
  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
  protected final void registerDefaultState(BlockState state) { defaultBlockState = state; }
  public final BlockState defaultBlockState() { return defaultBlockState; }
  public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }
  public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state) { return new ItemStack(this); }
  public Item asItem() { return Item.byBlock(this); }
  public String getDescriptionId() { return Util.makeDescriptionId("block", BuiltInRegistries.BLOCK.getKey(this)); }
  public SoundType getSoundType(BlockState state) { return properties.soundType; }
  /**
   * The breaker and tool never reach the loot parameters here, unlike Minecraft, so drops cannot
   * depend on them.
   */
  public static void dropResources(BlockState state, Level level, BlockPos pos, Entity entity, ItemStack tool) {
    if (!(level instanceof ServerLevel server)) return;
    for (ItemStack stack : state.getDrops(new LootParams.Builder(server))) level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
  }

  public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) { level.setBlock(pos, Blocks.AIR.defaultBlockState(), UPDATE_ALL); }
  /**
   * Every block gives 0 here, where NeoForge reads the fire block's burn table, so nothing catches
   * fire unless a subclass overrides this.
   */
  public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return 0; }
  /**
   * Also always 0 here, unlike NeoForge's default, which reads the fire block's table.
   */
  public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return 0; }
  public void onCaughtFire(BlockState state, Level level, BlockPos pos, Direction face, LivingEntity igniter) {}
  public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
