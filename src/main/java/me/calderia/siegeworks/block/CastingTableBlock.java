/*
 * Horizontal-facing casting table block that opens a casting menu when used. Its detailed outline
 * is built once for north and rotated into a four-entry table when the class loads, so getShape is
 * a plain array lookup by facing. On use, the server opens an extended menu that writes the
 * table's position as extra data and builds CastingMenu with that same position. The client only
 * reports success.
 */
package me.calderia.siegeworks.block;

import com.mojang.serialization.MapCodec;

import dev.architectury.registry.menu.ExtendedMenuProvider;
import dev.architectury.registry.menu.MenuRegistry;

import me.calderia.siegeworks.menu.CastingMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class CastingTableBlock extends HorizontalDirectionalBlock {
    /**
     * North-facing outline in pixel units, 0 to 16 per axis. It has four corner posts up to y 12,
     * a full slab from y 12 to 13.5, and many small boxes above and below it.
     */
    private static final VoxelShape NORTH_SHAPE = Shapes.or(
            Block.box(1.0, 0.0, 1.0, 4.0, 12.0, 4.0),
            Block.box(1.0, 0.0, 12.0, 4.0, 12.0, 15.0),
            Block.box(12.0, 0.0, 1.0, 15.0, 12.0, 4.0),
            Block.box(12.0, 0.0, 12.0, 15.0, 12.0, 15.0),
            Block.box(1.0, 9.0, 4.0, 4.0, 12.0, 12.0),
            Block.box(12.0, 9.0, 4.0, 15.0, 12.0, 12.0),
            Block.box(4.0, 10.0, 1.0, 12.0, 12.0, 3.0),
            Block.box(4.0, 10.0, 13.0, 12.0, 12.0, 15.0),
            Block.box(2.0, 3.0, 2.0, 14.0, 4.0, 14.0),
            Block.box(4.5, 4.0, 3.5, 10.5, 5.5, 6.5),
            Block.box(4.75, 5.5, 3.75, 10.25, 5.75, 6.25),
            Block.box(5.0, 4.0, 7.5, 11.0, 5.5, 10.5),
            Block.box(5.25, 5.5, 7.75, 10.75, 5.75, 10.25),
            Block.box(0.0, 12.0, 0.0, 16.0, 13.5, 16.0),
            Block.box(3.5, 13.5, 4.5, 12.5, 14.0, 11.5),
            Block.box(4.5, 13.5, 3.5, 11.5, 14.0, 4.5),
            Block.box(4.5, 13.5, 11.5, 11.5, 14.0, 12.5),
            Block.box(4.5, 14.0, 3.5, 7.5, 16.0, 4.5),
            Block.box(8.5, 14.0, 3.5, 11.5, 16.0, 4.5),
            Block.box(3.5, 14.0, 4.5, 7.5, 16.0, 5.5),
            Block.box(8.5, 14.0, 4.5, 12.5, 16.0, 5.5),
            Block.box(3.5, 14.0, 5.5, 6.5, 16.0, 6.5),
            Block.box(9.5, 14.0, 5.5, 12.5, 16.0, 6.5),
            Block.box(3.5, 14.0, 6.5, 5.5, 16.0, 9.5),
            Block.box(10.5, 14.0, 6.5, 12.5, 16.0, 9.5),
            Block.box(3.5, 14.0, 9.5, 6.5, 16.0, 10.5),
            Block.box(9.5, 14.0, 9.5, 12.5, 16.0, 10.5),
            Block.box(3.5, 14.0, 10.5, 12.5, 16.0, 11.5),
            Block.box(4.5, 14.0, 11.5, 11.5, 16.0, 12.5),
            Block.box(7.5, 14.0, 3.5, 8.5, 14.5, 5.5),
            Block.box(5.5, 14.0, 6.5, 6.5, 14.5, 9.5),
            Block.box(9.5, 14.0, 6.5, 10.5, 14.5, 9.5),
            Block.box(6.5, 14.0, 9.5, 9.5, 14.5, 10.5),
            Block.box(6.5, 14.0, 5.5, 9.5, 14.5, 6.5),
            Block.box(2.0, 13.75, 1.75, 10.5, 14.75, 2.75),
            Block.box(1.125, 13.5, 0.5, 2.875, 15.25, 4.0)
    );
    /**
     * Indexed by Direction.get2DDataValue, which runs 0 to 3 over the four horizontal directions.
     */
    private static final VoxelShape[] SHAPES_BY_FACING = new VoxelShape[4];

    static {
        for (Direction facing : Direction.Plane.HORIZONTAL) {
            // Each facing is rotated once here, so getShape never rotates a shape at call time.
            SHAPES_BY_FACING[facing.get2DDataValue()] = BlockShapes.rotateFromNorth(NORTH_SHAPE, facing);
        }
    }

    public CastingTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // North is the default facing until getStateForPlacement picks one.
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        // The codec rebuilds the block from its properties alone, which matches a constructor that
        // takes nothing else.
        return simpleCodec(CastingTableBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING must be declared here, or every setValue call on it would throw because the state
        // has no such property.
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The table faces back toward the placer, so a player looking north places a table facing
        // south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The facing's 2D value, 0 to 3, picks the matching pre-rotated outline.
        return SHAPES_BY_FACING[state.getValue(FACING).get2DDataValue()];
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Every use without an item goes straight to opening the menu.
        return open(level, pos, player);
    }

    private InteractionResult open(Level level, BlockPos pos, Player player) {
        // Only the server opens the menu; on the client, nothing happens except returning the
        // result below.
        if (player instanceof ServerPlayer serverPlayer) {
            MenuRegistry.openExtendedMenu(serverPlayer, new ExtendedMenuProvider() {
                @Override
                public void saveExtraData(FriendlyByteBuf buf) {
                    // The block position is the extra data sent to the client along with the open
                    // request.
                    buf.writeBlockPos(pos);
                }

                @Override
                public Component getDisplayName() {
                    return Component.translatable("block.siegeworks.casting_table");
                }

                @Override
                public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
                    // The server-side menu receives the same position directly, with no buffer
                    // involved.
                    return new CastingMenu(id, inventory, pos);
                }
            });
        }
        // sidedSuccess gives SUCCESS on the client and CONSUME on the server, so the interaction
        // counts as handled on both sides.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
