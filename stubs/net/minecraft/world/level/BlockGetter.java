// Stand-in for Minecraft's net.minecraft.world.level.BlockGetter: block state lookup and ray clipping through blocks.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

import org.jetbrains.annotations.Nullable;

public interface BlockGetter {
  BlockState getBlockState(BlockPos pos);

  default int getMinBuildHeight() { return -64; }
  default int getHeight() { return 384; }
  default int getMaxBuildHeight() { return getMinBuildHeight() + getHeight(); }
  default boolean isOutsideBuildHeight(BlockPos pos) { return pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight(); }

  default BlockHitResult clip(ClipContext context) {
    Vec3 from = context.getFrom(), to = context.getTo();
    Vec3 d = to.subtract(from);
    int x = (int) Math.floor(from.x), y = (int) Math.floor(from.y), z = (int) Math.floor(from.z);
    int sx = (int) Math.signum(d.x), sy = (int) Math.signum(d.y), sz = (int) Math.signum(d.z);
    double tdx = sx == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(d.x);
    double tdy = sy == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(d.y);
    double tdz = sz == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(d.z);
    double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? x + 1 - from.x : from.x - x);
    double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? y + 1 - from.y : from.y - y);
    double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? z + 1 - from.z : from.z - z);
    BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
    for (int guard = 0; guard < 4096; guard++) {
      pos.set(x, y, z);
      BlockState state = getBlockState(pos);
      BlockHitResult hit = context.getBlockShape(state, this, pos).clip(from, to, pos.immutable());
      if (hit != null) return hit;
      if (tx > 1 && ty > 1 && tz > 1) break;
      if (tx <= ty && tx <= tz) { x += sx; tx += tdx; }
      else if (ty <= tz) { y += sy; ty += tdy; }
      else { z += sz; tz += tdz; }
    }
    return BlockHitResult.miss(to, Direction.getNearest(d.x, d.y, d.z), BlockPos.containing(to));
  }

}
