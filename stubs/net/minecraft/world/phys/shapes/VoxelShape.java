// Stand-in for Minecraft's net.minecraft.world.phys.shapes.VoxelShape: a shape kept as a list of boxes.
package net.minecraft.world.phys.shapes;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.*;

import org.jetbrains.annotations.Nullable;

public class VoxelShape {
  final List<AABB> boxes;

  VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

  public List<AABB> toAabbs() { return new ArrayList<>(boxes); }
  public boolean isEmpty() { return boxes.isEmpty(); }
  public VoxelShape move(double x, double y, double z) {
    List<AABB> out = new ArrayList<>();
    for (AABB a : boxes) out.add(a.move(x, y, z));
    return new VoxelShape(out);
  }
  public VoxelShape move(Vec3 v) { return move(v.x, v.y, v.z); }
  public VoxelShape move(BlockPos p) { return move(p.getX(), p.getY(), p.getZ()); }
  public VoxelShape optimize() {
    List<AABB> out = new ArrayList<>();
    for (int i = 0; i < boxes.size(); i++) {
      AABB a = boxes.get(i);
      if (a.getXsize() <= 0 || a.getYsize() <= 0 || a.getZsize() <= 0) continue;
      boolean covered = false;
      for (int j = 0; j < boxes.size() && !covered; j++) {
        AABB b = boxes.get(j);
        if (i != j && b.minX <= a.minX && b.minY <= a.minY && b.minZ <= a.minZ
          && b.maxX >= a.maxX && b.maxY >= a.maxY && b.maxZ >= a.maxZ && (!b.equals(a) || j < i)) covered = true;
      }
      if (!covered) out.add(a);
    }
    return new VoxelShape(out);
  }
  @Nullable
  public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) { return AABB.clip(boxes, from, to, pos); }
  @Override
  public String toString() { return "VoxelShape" + boxes; }
}
