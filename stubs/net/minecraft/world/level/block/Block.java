// Stand-in for Minecraft's net.minecraft.world.level.block.Block: a block kind with its states, item, drops and NeoForge hooks.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.function.Function;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.*;

import org.jetbrains.annotations.Nullable;

public class Block extends BlockBehaviour implements ItemLike {
  public static final MapCodec<Block> CODEC = simpleCodec(Block::new);
  public static final int UPDATE_NEIGHBORS = 1;
  public static final int UPDATE_CLIENTS = 2;
  public static final int UPDATE_INVISIBLE = 4;
  public static final int UPDATE_IMMEDIATE = 8;
  public static final int UPDATE_KNOWN_SHAPE = 16;
  public static final int UPDATE_SUPPRESS_DROPS = 32;
  public static final int UPDATE_MOVE_BY_PISTON = 64;
  public static final int UPDATE_NONE = 4;
  public static final int UPDATE_ALL = 3;
  public static final int UPDATE_ALL_IMMEDIATE = 11;

  protected final StateDefinition<Block, BlockState> stateDefinition;
  private BlockState defaultBlockState;
  @Nullable
  private String descriptionId;

  public Block(BlockBehaviour.Properties properties) {
    super(properties);
    StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
    createBlockStateDefinition(builder);
    this.stateDefinition = builder.create(Block::defaultBlockState, BlockState::new);
    registerDefaultState(stateDefinition.any());
  }

  public static <B extends Block> MapCodec<B> simpleCodec(Function<BlockBehaviour.Properties, B> factory) {
    return MapCodec.unit(BlockBehaviour.Properties.of()).xmap(factory, BlockBehaviour::properties);
  }
  protected MapCodec<? extends Block> codec() { return CODEC; }

  public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
    return Shapes.box(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
  }
  public static Block byItem(@Nullable Item item) {
    return item instanceof net.minecraft.world.item.BlockItem bi ? bi.getBlock() : Blocks.AIR;
  }

  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
  public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }
  protected final void registerDefaultState(BlockState state) { defaultBlockState = state; }
  public final BlockState defaultBlockState() { return defaultBlockState; }
  public BlockState withPropertiesOf(BlockState other) {
    BlockState s = defaultBlockState;
    for (var p : other.getBlock().getStateDefinition().getProperties()) if (s.hasProperty(p)) s = copy(other, s, p);
    return s;
  }
  private static <T extends Comparable<T>> BlockState copy(BlockState from, BlockState to, net.minecraft.world.level.block.state.properties.Property<T> p) {
    return to.setValue(p, from.getValue(p));
  }

  @Nullable
  public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }
  public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {}
  public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) { return state; }
  public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state) { return new ItemStack(this); }
  @Override
  public Item asItem() { return Item.byBlock(this); }
  @Override
  protected Block asBlock() { return this; }
  public SoundType getSoundType(BlockState state) { return soundType; }
  public float getExplosionResistance() { return explosionResistance; }
  public float getFriction() { return friction; }
  public boolean dropFromExplosion(Explosion explosion) { return true; }
  public void wasExploded(Level level, BlockPos pos, Explosion explosion) {}
  public String getDescriptionId() {
    if (descriptionId == null) {
      ResourceLocation key = BuiltInRegistries.BLOCK.getKey(this);
      descriptionId = key == null ? "block.minecraft.unregistered" : "block." + key.getNamespace() + "." + key.getPath().replace('/', '.');
    }
    return descriptionId;
  }
  public MutableComponent getName() { return Component.translatable(getDescriptionId()); }

  public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, @Nullable Object blockEntity) {
    return getDrops(state, level, pos, blockEntity, null, ItemStack.EMPTY);
  }
  public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, @Nullable Object blockEntity, @Nullable Entity entity, ItemStack tool) {
    LootParams.Builder params = new LootParams.Builder(level).withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
      .withParameter(LootContextParams.TOOL, tool).withOptionalParameter(LootContextParams.THIS_ENTITY, entity)
      .withParameter(LootContextParams.BLOCK_STATE, state);
    return state.getDrops(params);
  }
  public static void dropResources(BlockState state, Level level, BlockPos pos, @Nullable Entity entity, ItemStack tool) {
    if (level instanceof ServerLevel server) {
      for (ItemStack stack : getDrops(state, server, pos, null, entity, tool)) popResource(level, pos, stack);
    }
  }
  public static void dropResources(BlockState state, Level level, BlockPos pos) { dropResources(state, level, pos, null, ItemStack.EMPTY); }
  public static void popResource(Level level, BlockPos pos, ItemStack stack) {
    if (level.isClientSide || stack.isEmpty()) return;
    double x = pos.getX() + 0.5 + (level.random.nextDouble() - 0.5) * 0.5;
    double y = pos.getY() + 0.5 + (level.random.nextDouble() - 0.5) * 0.5 - 0.125;
    double z = pos.getZ() + 0.5 + (level.random.nextDouble() - 0.5) * 0.5;
    ItemEntity item = new ItemEntity(level, x, y, z, stack);
    item.setDefaultPickUpDelay();
    level.addFreshEntity(item);
  }

  public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) {
    level.setBlock(pos, Blocks.AIR.defaultBlockState(), UPDATE_ALL);
    wasExploded(level, pos, explosion);
  }
  public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return 0; }
  public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
    return state.getFlammability(level, pos, face) > 0;
  }
  public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return 0; }
  public void onCaughtFire(BlockState state, Level level, BlockPos pos, @Nullable Direction face, @Nullable LivingEntity igniter) {}

  @Override
  public String toString() {
    ResourceLocation key = BuiltInRegistries.BLOCK.getKey(this);
    return "Block{" + (key == null ? getClass().getSimpleName() : key) + "}";
  }
}
