// Stand-in for Minecraft's net.minecraft.core.BlockPos: an immutable block position (plus its mutable form).
package net.minecraft.core;

import java.util.*;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
  public static final BlockPos ZERO = new BlockPos(0, 0, 0);
  public static final StreamCodec<FriendlyByteBuf, BlockPos> STREAM_CODEC =
      StreamCodec.of(FriendlyByteBuf::writeBlockPos, FriendlyByteBuf::readBlockPos);

  public BlockPos(int x, int y, int z) { super(x, y, z); }
  public BlockPos(Vec3i v) { this(v.getX(), v.getY(), v.getZ()); }

  public long asLong() { return ((long) getX() & 0x3FFFFFF) << 38 | ((long) getZ() & 0x3FFFFFF) << 12 | (long) getY() & 0xFFF; }
  public static BlockPos of(long packed) { return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38)); }

  public static BlockPos containing(double x, double y, double z) { return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z)); }
  public static BlockPos containing(Position p) { return containing(p.x(), p.y(), p.z()); }

  @Override public BlockPos offset(int dx, int dy, int dz) {
    return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
  }
  public BlockPos offset(Vec3i v) { return offset(v.getX(), v.getY(), v.getZ()); }
  @Override public BlockPos subtract(Vec3i v) { return offset(-v.getX(), -v.getY(), -v.getZ()); }
  @Override public BlockPos multiply(int s) { return new BlockPos(getX() * s, getY() * s, getZ() * s); }
  @Override public BlockPos above() { return relative(Direction.UP); }
  @Override public BlockPos below() { return relative(Direction.DOWN); }
  public BlockPos north() { return relative(Direction.NORTH); }
  public BlockPos south() { return relative(Direction.SOUTH); }
  public BlockPos west() { return relative(Direction.WEST); }
  public BlockPos east() { return relative(Direction.EAST); }
  public BlockPos relative(Direction d) { return relative(d, 1); }
  @Override public BlockPos relative(Direction d, int n) { return offset(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n); }
  public BlockPos immutable() { return this; }
  public Vec3 getCenter() { return new Vec3(getX() + 0.5, getY() + 0.5, getZ() + 0.5); }

  public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
    return betweenClosed(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()),
        Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), Math.max(a.getZ(), b.getZ()));
  }

  public static Iterable<BlockPos> betweenClosed(int x0, int y0, int z0, int x1, int y1, int z1) {
    int sx = x1 - x0 + 1, sy = y1 - y0 + 1, sz = z1 - z0 + 1;
    long total = (long) sx * sy * sz;
    return () -> new Iterator<>() {
      private final MutableBlockPos cursor = new MutableBlockPos();
      private long index;
      @Override public boolean hasNext() { return index < total; }
      @Override public BlockPos next() {
        if (index >= total) throw new NoSuchElementException();
        int dx = (int) (index % sx), dy = (int) (index / sx % sy), dz = (int) (index / sx / sy);
        index++;
        return cursor.set(x0 + dx, y0 + dy, z0 + dz);
      }
    };
  }

  public static class MutableBlockPos extends BlockPos {
    public MutableBlockPos() { this(0, 0, 0); }
    public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

    @Override public BlockPos offset(int dx, int dy, int dz) { return super.offset(dx, dy, dz).immutable(); }
    @Override public BlockPos relative(Direction d, int n) { return new BlockPos(getX() + d.getStepX() * n, getY() + d.getStepY() * n, getZ() + d.getStepZ() * n); }
    @Override public BlockPos immutable() { return new BlockPos(this); }

    public MutableBlockPos set(int x, int y, int z) { setX(x); setY(y); setZ(z); return this; }
    public MutableBlockPos set(double x, double y, double z) { return set(Mth.floor(x), Mth.floor(y), Mth.floor(z)); }
    public MutableBlockPos set(Vec3i v) { return set(v.getX(), v.getY(), v.getZ()); }
    public MutableBlockPos move(Direction d) { return move(d, 1); }
    public MutableBlockPos move(Direction d, int n) { return move(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n); }
    public MutableBlockPos move(int dx, int dy, int dz) { return set(getX() + dx, getY() + dy, getZ() + dz); }
    @Override public MutableBlockPos setX(int x) { super.setX(x); return this; }
    @Override public MutableBlockPos setY(int y) { super.setY(y); return this; }
    @Override public MutableBlockPos setZ(int z) { super.setZ(z); return this; }
  }
}
