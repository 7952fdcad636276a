/*
 * A block that stacks one projectile per given shape in a single space. Using the same item on a
 * stack that has room reaches getStateForPlacement through canBeReplaced, which raises COUNT by
 * one. Breaking the stack drops as many items as COUNT. FACING is set from the player's view on
 * the first placement, and later placements keep it.
 */
package me.calderia.siegeworks.block;

import java.util.ArrayList;
import java.util.List;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class StackedProjectileBlock extends Block {

    /**
     * COUNT's range is 1 to 4 for every block of this class; each block's maxCount caps it lower.
     */
    public static final IntegerProperty COUNT = IntegerProperty.create("count", 1, 4);
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    /** A stack holds one projectile per north-facing shape it was given. */
    private final int maxCount;

    /**
     * The shapes are only counted here. For example, three shapes give maxCount 3, so COUNT stops
     * at 3.
     */
    public StackedProjectileBlock(BlockBehaviour.Properties properties, VoxelShape... fullSize) {
        super(properties);
        this.maxCount = fullSize.length;
        registerDefaultState(defaultBlockState().setValue(COUNT, 1).setValue(FACING, Direction.NORTH));
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState old = context.getLevel().getBlockState(context.getClickedPos());
        // Placing onto a stack of this block adds one to it; a new stack faces the player.
        if (old.is(this)) return old.setValue(COUNT, Math.min(maxCount, old.getValue(COUNT) + 1));
        // The opposite of the player's view, so a player looking north places a stack that faces
        // south, towards them.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        // && binds before ||, so this reads as (same item and room left) or vanilla's own rule. A
        // full stack, such as 3 of maxCount 3, falls back to super.
        return context.getItemInHand().is(asItem()) && state.getValue(COUNT) < maxCount || super.canBeReplaced(state, context);
    }

    /**
     * Protected, so a subclass can drop a different item for some states; by default it is this
     * block's own item.
     */
    protected ItemStack projectileStack(BlockState state) {
        return new ItemStack(asItem());
    }

    /**
     * Ignores the loot parameters and builds the drop from the state alone: COUNT 3 gives one
     * stack of three.
     */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // One projectile per ball in the stack.
        return new ArrayList<>(List.of(projectileStack(state).copyWithCount(state.getValue(COUNT))));
    }

    /**
     * Lets subclasses turn their north-facing shapes to the state's FACING.
     */
    protected static VoxelShape rotateFromNorth(VoxelShape north, Direction facing) {
        return BlockShapes.rotateFromNorth(north, facing);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be declared here, because the constructor's registerDefaultState
        // sets both of them.
        builder.add(COUNT, FACING);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return simpleCodec(StackedProjectileBlock::new);
    }
}
