/*
 * Collision checks for placing and moving an entity's body around a ladder, combining the world
 * border, block and entity collisions, and nearby structures from StructureCollisionSystem. bodyAt
 * places the traveler's current box at a feet position and shrinks it slightly. clear tests such a
 * box in place, passage sweeps it from one feet position to another, and standing drops a box onto
 * a nearby floor. walkable chains passage with standing probes along a level line, and
 * describeStanding formats what surrounds a feet position as text.
 */
package me.calderia.siegeworks.gameplay.movement.ladder;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.StreamSupport;

import me.calderia.axiomata.collision.CollidableStructure;
import me.calderia.axiomata.collision.StructureCollisionResolver;
import me.calderia.axiomata.collision.StructureGeometry;
import me.calderia.axiomata.collision.system.StructureCollisionSystem;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

final class LadderTraversalCollision {
    /**
     * Every body box is shrunk by this amount on each side so that merely touching a surface is
     * not an overlap; standing adds it back above the floor it finds.
     */
    private static final double SKIN = 1.0E-5D;

    private LadderTraversalCollision() {}

    static AABB bodyAt(Entity traveler, Vec3 feet) {
        // Shifts the current box by the offset from the entity's position to feet, so the body
        // keeps its present size.
        return traveler.getBoundingBox().move(feet.subtract(traveler.position())).deflate(SKIN);
    }

    static boolean clear(Entity traveler, Vec3 feet) {
        return clear(traveler, bodyAt(traveler, feet));
    }

    private static boolean clear(Entity traveler, AABB body) {
        // Returns false at the first source that blocks: the world border, then block shapes, then
        // a structure's solid geometry.
        if (!traveler.level().getWorldBorder().isWithinBounds(body)) return false;
        if (traveler.level().getBlockCollisions(traveler, body).iterator().hasNext()) return false;
        for (CollidableStructure structure : StructureCollisionSystem.structuresNear(traveler, body))
            if (StructureCollisionResolver.intersects(structure, StructureGeometry.solid(structure), body, 0.0D)) return false;
        return true;
    }

    static boolean passage(Entity traveler, Vec3 from, Vec3 to) {
        return passage(traveler, from, to, null);
    }

    /**
     * The region covers the whole sweep, so one query per source collects every candidate blocker.
     * The structure of {@code through}, when given, does not block the way.
     */
    static boolean passage(Entity traveler, Vec3 from, Vec3 to, Entity through) {
        Vec3 sweep = to.subtract(from);
        AABB body = bodyAt(traveler, from);
        // Covers the body at every point of the sweep, so each collision query below runs once.
        AABB region = body.expandTowards(sweep);
        for (VoxelShape shape : traveler.level().getBlockCollisions(traveler, region))
            for (AABB blocker : shape.toAabbs())
                if (sweepHits(body, sweep, blocker)) return false;
        for (VoxelShape shape : traveler.level().getEntityCollisions(traveler, region))
            for (AABB blocker : shape.toAabbs())
                if (sweepHits(body, sweep, blocker)) return false;
        // Any structure that stops the sweep short of the full movement blocks the passage.
        for (CollidableStructure structure : StructureCollisionSystem.structuresNear(traveler, region))
            if (structure != through && StructureCollisionResolver.resolve(structure, body, sweep, 0.0D).allowedTime() < 0.9999999D) return false;
        // The sweep checks only the way there; the destination box must also be clear.
        return clear(traveler, to);
    }

    // Ray from the body center against the blocker grown by half the body size.
    private static boolean sweepHits(AABB body, Vec3 sweep, AABB blocker) {
        AABB inflated = blocker.inflate(0.5D * body.getXsize(), 0.5D * body.getYsize(), 0.5D * body.getZsize());
        Vec3 center = body.getCenter();
        // A body center that already lies inside the grown blocker counts as a hit even before any
        // movement.
        return inflated.contains(center) || inflated.clip(center, center.add(sweep)).isPresent();
    }

    // Level path whose every ~0.5 step still finds a floor within 0.1 of the line.
    static boolean walkable(Entity traveler, Vec3 from, Vec3 to) {
        if (Math.abs(from.y - to.y) > 0.1D || !passage(traveler, from, to)) return false;
        // Two points 1.2 apart give ceil(2.4) = 3 probes, at one, two and three thirds of the way.
        // The start itself is never probed, and a zero-length path still gets one probe at its
        // end.
        int samples = Math.max(1, (int) Math.ceil(from.distanceTo(to) / 0.5D));
        for (int i = 1; i <= samples; i++) {
            Vec3 probe = from.lerp(to, i / (double) samples);
            Vec3 grounded = standing(traveler, probe, probe.y - 0.1D);
            if (grounded == null || Math.abs(grounded.y - probe.y) > 0.1D) return false;
        }
        return true;
    }

    static String describeStanding(Entity traveler, Vec3 feet, double worldWidth, double worldHeight) {
        // The box starts 0.001 above feet, so a floor whose top is at feet level does not show up
        // as an overlapping block.
        AABB body = new AABB(feet.x - worldWidth / 2.0D, feet.y + 0.001D, feet.z - worldWidth / 2.0D,
                feet.x + worldWidth / 2.0D, feet.y + worldHeight, feet.z + worldWidth / 2.0D);
        BlockPos support = BlockPos.containing(feet).below();
        List<String> structures = new ArrayList<>();
        for (CollidableStructure structure : StructureCollisionSystem.structuresNear(traveler, body))
            if (StructureCollisionResolver.intersects(structure, StructureGeometry.solid(structure), body, 0.0D))
                structures.add(structure.getClass().getSimpleName() + ":" + StructureCollisionSystem.worldBounds(structure));
        return "floor=" + traveler.level().getBlockState(support) + " at " + support +
                " blocks=" + StreamSupport.stream(traveler.level().getBlockCollisions(traveler, body).spliterator(), false)
                        .flatMap(shape -> shape.toAabbs().stream()).limit(4).toList() + " structures=" + structures;
    }

    static Vec3 standing(Entity traveler, Vec3 near, double minimumY) {
        return standing(traveler, near, minimumY, traveler.getBbWidth(), traveler.getBbHeight());
    }

    // Drops a body from a few heights around near.y and returns the first clear resting position found.
    static Vec3 standing(Entity traveler, Vec3 near, double minimumY, double worldWidth, double worldHeight) {
        // Start heights are near.y's block floor plus 0.05, from two blocks above down to two
        // below. For near.y = 64.3 this tries 66.05, 65.05, 64.05, 63.05 and 62.05, and the first
        // accepted result wins.
        int tile = Mth.floor(near.y);
        for (int dy = 2; dy >= -2; dy--) {
            Vec3 feet = new Vec3(near.x, tile + dy + 0.05D, near.z);
            AABB body = new AABB(feet.x - worldWidth / 2.0D, feet.y, feet.z - worldWidth / 2.0D,
                    feet.x + worldWidth / 2.0D, feet.y + worldHeight, feet.z + worldWidth / 2.0D).deflate(SKIN);
            if (!clear(traveler, body)) continue;
            // A 1.05 drop from floor + 0.05 reaches the floor of the block below the start, so
            // each start height covers its own block and the one under it.
            Vec3 requested = new Vec3(0.0D, -1.05D, 0.0D);
            Vec3 descent = Entity.collideBoundingBox(traveler, requested, body, traveler.level(), List.of());
            // Each nearby structure in turn resolves whatever drop the blocks and earlier
            // structures left.
            for (CollidableStructure structure : StructureCollisionSystem.structuresNear(traveler, body.expandTowards(requested)))
                descent = StructureCollisionResolver.resolveMovement(structure, body, descent, 0.0D).allowed();
            // A full, unobstructed drop means there is no floor below this start height.
            if (descent.y <= requested.y + SKIN) continue;
            Vec3 grounded = feet.add(descent).add(0.0D, SKIN, 0.0D);
            AABB settled = body.move(grounded.subtract(feet));
            // The floor must be at least minimumY and at most 0.6 above near.y, and the settled
            // body must be clear. With near.y = 64.3, a floor at 65.0 is too high.
            if (grounded.y >= minimumY && grounded.y <= near.y + 0.6D && clear(traveler, settled)) return grounded;
        }
        return null;
    }
}
