// Stand-in for Minecraft's net.minecraft.world.level.ClipContext: a ray segment and which block shapes it tests.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public class ClipContext {
  private final Vec3 from, to;
  private final Block block;
  private final CollisionContext context;

  /**
   * The fluid mode is ignored, so fluids are never hit, unlike Minecraft.
   */
  public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
    this.from = from;
    this.to = to;
    this.block = block;
    context = CollisionContext.of(entity);
  }
  public Vec3 getFrom() { return from; }
  public Vec3 getTo() { return to; }
  public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
    return block == Block.COLLIDER ? state.getCollisionShape(level, pos, context) : state.getShape(level, pos, context);
  }

  public enum Block { COLLIDER, OUTLINE }
  public enum Fluid { NONE, ANY }
}
