package me.calderia.siegeworks.block;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockShapes {

    private BlockShapes() {
    }

    /**
     * Turns a shape drawn facing north about the block's vertical centre line; each quarter turn
     * takes (x, z) to (1 - z, x).
     */
    public static VoxelShape rotateFromNorth(VoxelShape north, Direction facing) {
        VoxelShape shape = north;
        for (int turn = (facing.get2DDataValue() + 2) % 4; turn > 0; turn--) {
            VoxelShape turned = Shapes.empty();
            for (AABB box : shape.toAabbs()) {
                turned = Shapes.or(turned, Shapes.box(1 - box.maxZ, box.minY, box.minX, 1 - box.minZ, box.maxY, box.maxX));
            }
            shape = turned;
        }
        return shape;
    }
}
