// Stand-in for Minecraft's net.minecraft.world.level.levelgen.Heightmap: heightmap kinds.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
  public enum Types {
    WORLD_SURFACE_WG(s -> !s.isAir()), WORLD_SURFACE(s -> !s.isAir()), OCEAN_FLOOR_WG(BlockState::blocksMotion),
    OCEAN_FLOOR(BlockState::blocksMotion), MOTION_BLOCKING(BlockState::blocksMotion), MOTION_BLOCKING_NO_LEAVES(BlockState::blocksMotion);

    private final Predicate<BlockState> isOpaque;

    Types(Predicate<BlockState> isOpaque) { this.isOpaque = isOpaque; }

    public Predicate<BlockState> isOpaque() { return isOpaque; }
  }
}
