/*
 * Block for stacks of round shot whose state also carries a caliber, kept as caliber divided by
 * RoundShotSize.STEP. Placement and replacement read the caliber from the held item and refuse to
 * merge a different caliber into an existing stack. Drops, pick-block and projectileStack write
 * the caliber back onto items by multiplying by STEP. getShape scales the per-count base shapes by
 * caliber and caches one rotated shape for each caliber, count and facing.
 */
package me.calderia.siegeworks.block;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import me.calderia.siegeworks.gameplay.ammunition.RoundShotSize;
import me.calderia.siegeworks.item.RoundShotItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class CaliberShotBlock extends StackedProjectileBlock {
    // Stored as caliber / 5
    public static final IntegerProperty CALIBER = IntegerProperty.create("caliber", 1, 98);
    private final VoxelShape[] fullSize;
    /**
     * Shape cache filled lazily by getShape. A concurrent map lets computeIfAbsent be called from
     * any thread.
     */
    private final ConcurrentHashMap<Integer, VoxelShape> shapes = new ConcurrentHashMap<>();

    public CaliberShotBlock(BlockBehaviour.Properties properties, VoxelShape... fullSize) {
        super(properties, fullSize);
        this.fullSize = fullSize;
        // The default state stores 24, which decodes to a caliber of 24 * STEP.
        registerDefaultState(defaultBlockState().setValue(CALIBER, 24));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        int caliber = RoundShotItem.caliber(context.getItemInHand());
        // An invalid caliber on the held item blocks placement outright.
        if (!RoundShotSize.valid(caliber)) {
            return null;
        }
        BlockState old = context.getLevel().getBlockState(context.getClickedPos());
        // Adding to an existing stack is only allowed when the stored caliber, once decoded,
        // equals the held one. Otherwise placement fails, so one block never mixes calibers.
        if (old.is(this) && old.getValue(CALIBER) * RoundShotSize.STEP != caliber) {
            return null;
        }
        BlockState state = super.getStateForPlacement(context);
        // A null from the parent is passed on unchanged. Otherwise the caliber is stored divided
        // by STEP, using integer division.
        return state == null ? null : state.setValue(CALIBER, caliber / RoundShotSize.STEP);
    }

    @Override
    public boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        // Mirrors the placement check. Holding this item with a different caliber makes the block
        // non-replaceable, so the click does not try to merge into this stack.
        if (context.getItemInHand().is(asItem()) && RoundShotItem.caliber(context.getItemInHand()) != state.getValue(CALIBER) * RoundShotSize.STEP) {
            return false;
        }
        return super.canBeReplaced(state, context);
    }

    @Override
    protected ItemStack projectileStack(BlockState state) {
        return RoundShotItem.withCaliber(new ItemStack(asItem()), state.getValue(CALIBER) * RoundShotSize.STEP);
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state) {
        return projectileStack(state);
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        List<ItemStack> result = super.getDrops(state, params);
        // Only drops of this block's own item get the caliber; any other drops are left as they
        // are.
        for (ItemStack stack : result) {
            if (stack.is(asItem())) RoundShotItem.withCaliber(stack, state.getValue(CALIBER) * RoundShotSize.STEP);
        }
        return result;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        int count = state.getValue(COUNT);
        int caliber = state.getValue(CALIBER) * RoundShotSize.STEP;
        Direction facing = state.getValue(FACING);
        // Cache key packs caliber step, stack count and facing
        int key = ((caliber / RoundShotSize.STEP) * 4 + count - 1) * 4 + facing.get2DDataValue();
        return shapes.computeIfAbsent(key, ignored -> {
            // Each box is scaled about the horizontal centre 0.5 but from the floor upward, so the
            // shot shrinks toward the bottom middle. With scale 0.5, an x span of 0 to 1 becomes
            // 0.25 to 0.75, and a height of 1 becomes 0.5.
            double scale = RoundShotSize.scale(caliber, count);
            VoxelShape shape = Shapes.empty();
            // The base shape is picked by count, so fullSize needs one entry per count, starting
            // from count 1 at index 0.
            for (AABB box : fullSize[count - 1].toAabbs()) {
                shape = Shapes.or(shape, Shapes.box(
                        0.5 + (box.minX - 0.5) * scale,
                        box.minY * scale,
                        0.5 + (box.minZ - 0.5) * scale,
                        0.5 + (box.maxX - 0.5) * scale,
                        box.maxY * scale,
                        0.5 + (box.maxZ - 0.5) * scale
                ));
            }
            // Rotation and optimize run only once per key, because the finished shape is cached.
            return rotateFromNorth(shape, facing).optimize();
        });
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // The parent's properties are added first, then CALIBER, so the state carries COUNT,
        // FACING and CALIBER together.
        builder.add(CALIBER);
    }
}
