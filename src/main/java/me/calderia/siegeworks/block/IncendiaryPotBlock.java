package me.calderia.siegeworks.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class IncendiaryPotBlock extends Block {

    public IncendiaryPotBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public boolean handleExplosion(BlockState state, Level level, BlockPos pos, Explosion explosion) {
        throw new UnsupportedOperationException("[casting]");
    }

    public int potFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        throw new UnsupportedOperationException("[casting]");
    }

    public int potFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        throw new UnsupportedOperationException("[casting]");
    }

    public void catchFire(BlockState state, Level level, BlockPos pos, @Nullable Direction direction,
            @Nullable LivingEntity igniter) {
        throw new UnsupportedOperationException("[casting]");
    }
}
