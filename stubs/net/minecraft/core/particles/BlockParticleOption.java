// Stand-in for Minecraft's net.minecraft.core.particles.BlockParticleOption: a particle showing a block state.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public record BlockParticleOption(ParticleType<BlockParticleOption> getType, BlockState getState) implements ParticleOptions {}
