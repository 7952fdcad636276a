package me.calderia.siegeworks.block;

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

    public static final IntegerProperty COUNT = IntegerProperty.create("count", 1, 4);
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    public StackedProjectileBlock(BlockBehaviour.Properties properties, VoxelShape... fullSize) {
        super(properties);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        throw new UnsupportedOperationException("[casting]");
    }

    @Override
    public boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        throw new UnsupportedOperationException("[casting]");
    }

    protected ItemStack projectileStack(BlockState state) {
        throw new UnsupportedOperationException("[casting]");
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        throw new UnsupportedOperationException("[casting]");
    }

    protected static VoxelShape rotateFromNorth(VoxelShape north, Direction facing) {
        return BlockShapes.rotateFromNorth(north, facing);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(COUNT, FACING);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        throw new UnsupportedOperationException("[casting]");
    }
}
