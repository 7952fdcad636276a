package me.calderia.siegeworks.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A clay pot of incendiary filling. Fire or a blast that reaches it breaks it, and its filling
 * bursts into fire on the free spaces around it.
 */
public class IncendiaryPotBlock extends Block {

    public IncendiaryPotBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public boolean handleExplosion(BlockState state, Level level, BlockPos pos, Explosion explosion) {
        burst(level, pos);
        return true;
    }

    public int potFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 100;
    }

    public int potFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 60;
    }

    public void catchFire(BlockState state, Level level, BlockPos pos, @Nullable Direction direction,
            @Nullable LivingEntity igniter) {
        burst(level, pos);
    }

    private static void burst(Level level, BlockPos pos) {
        if (level.isClientSide) return;
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        // The pot's own space and the free spaces in the 3×3 ring around it catch fire.
        for (BlockPos around : BlockPos.betweenClosed(pos.offset(-1, 0, -1), pos.offset(1, 0, 1))) {
            if (level.getBlockState(around).isAir()) level.setBlock(around, Blocks.FIRE.defaultBlockState(), Block.UPDATE_ALL);
        }
    }
}
