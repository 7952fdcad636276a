// Stand-in for Minecraft's net.minecraft.world.phys.shapes.Shapes: shape factories over box lists.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.world.phys.*;

public final class Shapes {
  private static final VoxelShape EMPTY = new VoxelShape(List.of()), BLOCK = create(new AABB(0, 0, 0, 1, 1, 1));

  public static VoxelShape empty() { return EMPTY; }
  public static VoxelShape block() { return BLOCK; }
  public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return create(new AABB(x1, y1, z1, x2, y2, z2)); }
  public static VoxelShape create(AABB b) { return b.getXsize() < 1e-7 || b.getYsize() < 1e-7 || b.getZsize() < 1e-7 ? EMPTY : new VoxelShape(List.of(b)); }
  /**
   * Only concatenates box lists; Minecraft merges the shapes, so overlaps aren't combined.
   */
  public static VoxelShape or(VoxelShape a, VoxelShape... others) {
    List<AABB> all = new ArrayList<>(a.boxes);
    for (VoxelShape o : others) all.addAll(o.boxes);
    return new VoxelShape(all);
  }
}
