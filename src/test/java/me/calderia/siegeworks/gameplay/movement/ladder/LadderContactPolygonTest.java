package me.calderia.siegeworks.gameplay.movement.ladder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class LadderContactPolygonTest {

    @Test
    void aSegmentPassingOutsideACornerEntersByNoEdge() {
        // A unit block between the rails projects to the square s, y in [0, 1].
        Vec3[] corners = new Vec3[8];
        for (int i = 0; i < 8; i++) corners[i] = new Vec3(i & 1, (i >> 1) & 1, ((i >> 2) & 1) - 0.5);
        LadderContactPolygon square = LadderContactPolygon.project(corners, Vec3.ZERO, new Vec3(1, 0, 0), new Vec3(0, 0, 1), 1.0);

        // Crosses the bottom edge's line inward, but right of the corner, outside the right edge.
        assertNull(square.entry(0.6, -0.5, 1.6, 0.5));
        assertEquals(-1.0, square.entry(0.5, -0.5, 0.5, 0.5).ny(), 1.0e-9);
    }
}
