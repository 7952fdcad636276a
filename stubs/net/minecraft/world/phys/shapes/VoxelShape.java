// Stand-in for Minecraft's net.minecraft.world.phys.shapes.VoxelShape: a shape kept as a list of boxes.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.phys.*;

public class VoxelShape {
  final List<AABB> boxes;

  VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }
  public List<AABB> toAabbs() { return new ArrayList<>(boxes); }
  public VoxelShape move(BlockPos p) { return new VoxelShape(boxes.stream().map(a -> a.move(p)).toList()); }
  /**
   * Only drops boxes inside another box, while Minecraft also merges adjacent boxes.
   */
  public VoxelShape optimize() {
    List<AABB> out = new ArrayList<>();
    for (AABB a : boxes) {
      if (out.stream().anyMatch(b -> covers(b, a))) continue;
      out.removeIf(b -> covers(a, b));
      out.add(a);
    }
    return new VoxelShape(out);
  }
  private static boolean covers(AABB b, AABB a) { return b.minX <= a.minX && b.minY <= a.minY && b.minZ <= a.minZ && b.maxX >= a.maxX && b.maxY >= a.maxY && b.maxZ >= a.maxZ; }
  public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) { return AABB.clip(boxes, from, to, pos); }
  public String toString() { return "VoxelShape" + boxes; }
}
