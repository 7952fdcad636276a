// Stand-in for Minecraft's net.minecraft.world.level.ClipContext: a ray segment and which block shapes it tests.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.*;

import org.jetbrains.annotations.Nullable;

public class ClipContext {
  private final Vec3 from;
  private final Vec3 to;
  private final Block block;
  private final Fluid fluid;
  private final CollisionContext collisionContext;

  public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
    this(from, to, block, fluid, entity == null ? CollisionContext.empty() : CollisionContext.of(entity));
  }
  public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, CollisionContext context) {
    this.from = from; this.to = to; this.block = block; this.fluid = fluid; this.collisionContext = context;
  }

  public Vec3 getFrom() { return from; }
  public Vec3 getTo() { return to; }
  public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
    return switch (block) {
      case COLLIDER -> state.getCollisionShape(level, pos, collisionContext);
      case OUTLINE, VISUAL -> state.getShape(level, pos, collisionContext);
      case FALLDAMAGE_RESETTING -> Shapes.empty();
    };
  }

  public enum Block { COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING }

  public enum Fluid { NONE, SOURCE_ONLY, ANY, WATER }
}
