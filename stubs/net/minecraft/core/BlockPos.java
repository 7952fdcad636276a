// Stand-in for Minecraft's net.minecraft.core.BlockPos: an immutable block position (plus its mutable form).
package net.minecraft.core;

import java.util.*;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
  public static final BlockPos ZERO = new BlockPos(0, 0, 0);

  public BlockPos(int x, int y, int z) { super(x, y, z); }

  public static BlockPos containing(double x, double y, double z) { return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z)); }
  public static BlockPos containing(Position p) { return containing(p.x(), p.y(), p.z()); }
  public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(getX() + dx, getY() + dy, getZ() + dz); }
  public BlockPos above() { return offset(0, 1, 0); }
  public BlockPos below() { return offset(0, -1, 0); }
  public BlockPos relative(Direction d) { return relative(d, 1); }
  public BlockPos relative(Direction d, int n) { return offset(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n); }
  public BlockPos immutable() { return this; }
  public Vec3 getCenter() { return new Vec3(getX() + 0.5, getY() + 0.5, getZ() + 0.5); }
  /**
   * Builds a full list of new positions, whereas Minecraft's version iterates lazily and reuses
   * one mutable position for every step.
   */
  public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
    List<BlockPos> out = new ArrayList<>();
    for (int x = Math.min(a.getX(), b.getX()); x <= Math.max(a.getX(), b.getX()); x++)
      for (int y = Math.min(a.getY(), b.getY()); y <= Math.max(a.getY(), b.getY()); y++)
        for (int z = Math.min(a.getZ(), b.getZ()); z <= Math.max(a.getZ(), b.getZ()); z++) out.add(new BlockPos(x, y, z));
    return out;
  }

  public static class MutableBlockPos extends BlockPos {
    public MutableBlockPos() { super(0, 0, 0); }

    public MutableBlockPos set(int x, int y, int z) { setX(x); setY(y); setZ(z); return this; }
    public BlockPos immutable() { return new BlockPos(getX(), getY(), getZ()); }
  }
}
