/*
 * Callers pass the ladder's current world pose to tick each game tick and apply the returned Pose.
 * All simulation happens in a local plane with the foot at the origin: lean and length become a
 * top point, are simulated, then turned back into a foot and a lean. tick gathers nearby block
 * collision boxes and structure parts as Rect bounds in that plane (obstacles, cut, merge), then
 * runs either a wake probe or simulate, which alternates collide and keepLength, applies rub at
 * the gathered contacts and derives velocities. End velocities and rest bookkeeping are fields
 * that carry over between calls, so each instance tracks one ladder's motion.
 */
package me.calderia.siegeworks.gameplay.movement.ladder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.calderia.axiomata.collision.CollidableStructure;
import me.calderia.axiomata.collision.CollisionGroup;
import me.calderia.axiomata.collision.CollisionPart;
import me.calderia.axiomata.collision.StructureCollisionResolver;
import me.calderia.axiomata.collision.StructureGeometry;
import me.calderia.axiomata.collision.system.StructureCollisionSystem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Two-point rigid body for a leaning ladder, simulated in the ladder's vertical plane: {@code s} runs along
 * the horizontal {@code forward} axis and {@code y} up, both relative to the foot. Each tick integrates
 * gravity over several substeps, pushes the ladder's faces out of nearby block and structure geometry, keeps
 * its length and applies friction at the contacts. A body that stays still long enough settles and is then
 * only probed periodically.
 */
public final class LadderBody {

    /**
     * Lean is measured from vertical towards forward, matching tick: the top sits at s =
     * length·sin(lean), y = length·cos(lean) from the foot.
     */
    public record Pose(Vec3 foot, double leanRadians) {
    }

    /**
     * With 4 substeps each substep covers h = 0.25 of a tick.
     */
    private static final int SUBSTEPS = 4;
    private static final int ITERATIONS = 6;
    /**
     * Added to vertical speed per tick, in blocks per tick, split as 0.02 per substep.
     */
    private static final double GRAVITY = 0.08;
    private static final double AIR_DRAG = 0.98;
    private static final double STATIC_FRICTION = 1.0;
    private static final double KINETIC_FRICTION = 0.9;
    private static final double SAMPLE_SPACING = 0.25;
    /**
     * Caps each derived velocity component, in blocks per tick, after every substep.
     */
    private static final double MAX_SPEED = 1.0;
    /**
     * Compared with the larger distance either end moved during a whole tick, not with a
     * per-substep speed.
     */
    private static final double REST_SPEED = 0.004;
    private static final int REST_TICKS = 8;
    // Settled bodies are probed once per interval, staggered across bodies by entity id.
    private static final int WAKE_PROBE_INTERVAL = 20;
    // A probe simulates this many ticks from rest and wakes the body if either end drifts WAKE_DISTANCE or more.
    private static final int WAKE_PROBE_TICKS = 4;
    private static final double WAKE_DISTANCE = 0.1;
    /**
     * Marks a probe schedule that still has to be computed from the entity id on the next settled
     * tick.
     */
    private static final int UNSCHEDULED = Integer.MIN_VALUE;
    private static final double EPSILON = 1.0e-6;
    /**
     * Added to every exit distance so a walked point ends just past the face it leaves instead of
     * on it, where rounding could count it as still inside.
     */
    private static final double SEAM_STEP = 1.0e-4;

    /**
     * Widens the obstacle search along the right axis and sets the width band that obstacles are
     * projected within.
     */
    private final double halfWidth;
    /**
     * Each face lies this far from the centreline; corners are considered up to three times this
     * distance away.
     */
    private final double halfThickness;
    /**
     * End velocities along s and y in blocks per tick; they persist between ticks and drive the
     * next prediction.
     */
    private double footVs;
    private double footVy;
    private double topVs;
    private double topVy;
    /**
     * Consecutive ticks with movement below REST_SPEED; any larger movement resets it.
     */
    private int stillTicks;
    private boolean settled;
    private int nextProbeTick;

    public LadderBody(double halfWidth, double halfThickness) {
        this.halfWidth = halfWidth;
        this.halfThickness = halfThickness;
    }

    /**
     * Whether the body is at rest and only probed periodically instead of simulated.
     */
    public boolean settled() {
        return settled;
    }

    /**
     * Clears all motion and restores the persisted resting state; the probe schedule is re-anchored on the
     * next tick.
     */
    public void restore(boolean settled) {
        stop();
        this.settled = settled;
        // stop has just cleared settled, so the persisted flag is applied after it.
        nextProbeTick = UNSCHEDULED;
    }

    /**
     * Zeroes the velocities of both ends and wakes the body.
     */
    public void stop() {
        footVs = 0.0;
        footVy = 0.0;
        topVs = 0.0;
        topVy = 0.0;
        stillTicks = 0;
        settled = false;
    }

    /**
     * Replaces the velocities of both ends and wakes the body.
     */
    public void launch(double footVs, double footVy, double topVs, double topVy) {
        this.footVs = footVs;
        this.footVy = footVy;
        this.topVs = topVs;
        this.topVy = topVy;
        this.stillTicks = 0;
        settled = false;
    }

    /**
     * Pushes the top perpendicular to the ladder's lean and wakes the body.
     */
    public void pushTop(double leanRadians, double speed) {
        // The push vector (cos, −sin) is at right angles to the ladder direction (sin, cos), so it
        // turns the ladder rather than stretching it; at lean 0 a positive speed moves the top
        // straight along +s.
        topVs += Math.cos(leanRadians) * speed;
        topVy -= Math.sin(leanRadians) * speed;
        stillTicks = 0;
        settled = false;
    }

    /**
     * Advances the body by one game tick along the world axes ({@code forward} horizontal, {@code right} the
     * horizontal normal). A {@code heldLean} other than NaN pins the lean. Returns the new pose, or
     * {@code null} while the body stays settled.
     */
    public Pose tick(Level level,
            Entity ladder,
            Vec3 foot,
            double leanRadians,
            double length,
            Vec3 forward,
            Vec3 right,
            double heldLean,
            int gameTick) {
        boolean held = !Double.isNaN(heldLean);
        if (held) {
            settled = false;
        }
        if (settled) {
            if (nextProbeTick == UNSCHEDULED) {
                // Probes land on ticks congruent to id + 1 modulo 20, between 1 and 20 ticks away.
                // Example: id 45 at tick 100 gives floorMod(−55, 20) = 5, so the probe is at 106,
                // then 126, 146 and so on.
                nextProbeTick = gameTick + 1 + Math.floorMod(ladder.getId() - gameTick, WAKE_PROBE_INTERVAL);
            }
            if (gameTick < nextProbeTick) {
                return null;
            }
            nextProbeTick = gameTick + WAKE_PROBE_INTERVAL;
        }
        double ts = length * Math.sin(leanRadians);
        double ty = length * Math.cos(leanRadians);
        // Obstacles are gathered once around the pose at the start of the tick and reused by every
        // substep and probe tick.
        List<Rect> rects = obstacles(level, ladder, foot, forward, right, ts, ty);
        if (settled) {
            // probeDrift leaves all velocities at zero, so a body it wakes starts this tick's
            // simulation from rest.
            if (probeDrift(new double[] { 0.0, 0.0, ts, ty }, rects, length) < WAKE_DISTANCE) {
                topVs = 0.0;
                topVy = 0.0;
                footVs = 0.0;
                footVy = 0.0;
                return null;
            }
            settled = false;
            stillTicks = 0;
        }
        // The foot starts at the local origin, so end[0] and end[1] are directly the foot's
        // displacement this tick.
        double[] end = simulate(new double[] { 0.0, 0.0, ts, ty }, rects, length, heldLean);
        double fs = end[0];
        double fy = end[1];
        double moved = Math.max(Math.hypot(fs, fy), Math.hypot(end[2] - ts, end[3] - ty));
        if (moved < REST_SPEED && !held) {
            if (++stillTicks >= REST_TICKS) {
                topVs = 0.0;
                topVy = 0.0;
                footVs = 0.0;
                footVy = 0.0;
                settled = true;
                nextProbeTick = gameTick + 1 + Math.floorMod(ladder.getId() - gameTick, WAKE_PROBE_INTERVAL);
            }
        } else {
            stillTicks = 0;
        }
        // The result only moves the foot along forward and vertically; its position along right is
        // never changed.
        Vec3 newFoot = foot.add(forward.scale(fs)).add(0.0, fy, 0.0);

        return new Pose(newFoot, Math.atan2(end[2] - fs, end[3] - fy));
    }

    // Simulates a few ticks from rest and returns the largest displacement of either end; velocities are
    // cleared before and after.
    private double probeDrift(double[] start, List<Rect> rects, double length) {
        topVs = 0.0;
        topVy = 0.0;
        footVs = 0.0;
        footVy = 0.0;
        // Each probe tick starts from the previous probe tick's result, with velocities carried
        // over, and the drift is the largest over all of them, not just the last.
        double[] p = start;
        double drift = 0.0;
        for (int tick = 0; tick < WAKE_PROBE_TICKS; tick++) {
            p = simulate(p, rects, length, Double.NaN);
            drift = Math.max(drift, Math.max(
                    Math.hypot(p[0] - start[0], p[1] - start[1]),
                    Math.hypot(p[2] - start[2], p[3] - start[3])));
        }
        topVs = 0.0;
        topVy = 0.0;
        footVs = 0.0;
        footVy = 0.0;
        return drift;
    }

    // One game tick of position-based integration: each substep applies gravity, alternates collision and
    // length constraints, applies friction at the gathered contacts and derives velocities from the motion.
    private double[] simulate(double[] start, List<Rect> rects, double length, double heldLean) {
        double fs = start[0];
        double fy = start[1];
        double ts = start[2];
        double ty = start[3];
        // Drag is applied once per tick, before the substeps.
        footVs *= AIR_DRAG;
        footVy *= AIR_DRAG;
        topVs *= AIR_DRAG;
        topVy *= AIR_DRAG;
        double h = 1.0 / SUBSTEPS;
        for (int step = 0; step < SUBSTEPS; step++) {
            footVy -= GRAVITY * h;
            topVy -= GRAVITY * h;
            // The pre-step positions feed the velocity derivation, face entry detection, corner
            // sides and friction slide.
            double[] previous = { fs, fy, ts, ty };
            double[] p = { fs + footVs * h, fy + footVy * h, ts + topVs * h, ty + topVy * h };
            // Contacts build up across all iterations, so a point pushed in several iterations
            // adds several contacts, each with its own depth.
            List<double[]> contacts = new ArrayList<>();
            // Repeating collision and length correction lets each partly undo the other's error
            // instead of leaving one violated.
            for (int iteration = 0; iteration < ITERATIONS; iteration++) {
                collide(p, previous, rects, length, contacts);
                keepLength(p, length, heldLean);
            }
            for (double[] contact : contacts) {
                rub(p, previous, contact, length);
            }
            // Resolve any penetration the friction step introduced, then restore the length.
            collide(p, previous, rects, length, new ArrayList<>());
            keepLength(p, length, heldLean);
            // Velocities come from the actual displacement, so collision pushes and friction
            // become momentum. Example: an end that moved 0.3 in one substep gives 0.3 / 0.25 =
            // 1.2, clamped to 1.0.
            footVs = clamp((p[0] - previous[0]) / h);
            footVy = clamp((p[1] - previous[1]) / h);
            topVs = clamp((p[2] - previous[2]) / h);
            topVy = clamp((p[3] - previous[3]) / h);
            fs = p[0];
            fy = p[1];
            ts = p[2];
            ty = p[3];
        }

        return new double[] { fs, fy, ts, ty };
    }

    private static double clamp(double speed) {
        return Math.max(-MAX_SPEED, Math.min(MAX_SPEED, speed));
    }

    // Pushes sample points on both faces of the ladder out of the obstacles, then pushes the ladder off
    // obstacle corners lying between its faces. Each push is recorded as a contact for friction.
    private void collide(double[] p, double[] previous, List<Rect> rects, double length, List<double[]> contacts) {
        // Samples are at most 0.25 apart along the ladder. Example: length 3 gives ceil(12) + 1 =
        // 13 samples, with u stepping by 1/12.
        int samples = Math.max(2, (int) Math.ceil(length / SAMPLE_SPACING) + 1);
        for (int face = -1; face <= 1; face += 2) {
            for (int i = 0; i < samples; i++) {
                double u = i / (double) (samples - 1);
                double[] point = point(p, u, face, length);
                double[] before = point(previous, u, face, length);
                // The same sample on the previous pose tells pushOut which face of the obstacle
                // the point crossed.
                double[] push = pushOut(point[0], point[1], before[0], before[1], rects);
                if (push != null) {
                    double ds = push[0];
                    double dy = push[1];
                    double depth = Math.hypot(ds, dy);
                    move(p, u, ds, dy);
                    // Contact: position along the ladder, face, unit push direction and push depth.
                    contacts.add(new double[] { u, face, ds / depth, dy / depth, depth });
                }
            }
        }
        for (Rect rect : rects) {
            // Structure parts use their projected polygon's vertices; block boxes use the four
            // corners of their bounds.
            if (rect.polygon != null) {
                for (LadderContactPolygon.Point vertex : rect.polygon.vertices) {
                    corner(p, previous, vertex.s(), vertex.y(), contacts);
                }
                continue;
            }
            corner(p, previous, rect.s0, rect.y0, contacts);
            corner(p, previous, rect.s0, rect.y1, contacts);
            corner(p, previous, rect.s1, rect.y0, contacts);
            corner(p, previous, rect.s1, rect.y1, contacts);
        }
    }

    private void corner(double[] p, double[] previous, double cs, double cy, List<double[]> contacts) {
        if (Double.isInfinite(cs)) {
            return;
        }
        double ds = p[2] - p[0];
        double dy = p[3] - p[1];
        double norm = Math.hypot(ds, dy);
        if (norm < EPSILON) {
            return;
        }
        // u is the corner's projection onto the centreline as a fraction of the ladder; corners at
        // or beyond either end are left alone.
        double u = ((cs - p[0]) * ds + (cy - p[1]) * dy) / (norm * norm);
        if (u <= 0.0 || u >= 1.0) {
            return;
        }
        // This normal points the same way as face +1 in point.
        double ns = -dy / norm;
        double ny = ds / norm;
        double distance = (cs - p[0]) * ns + (cy - p[1]) * ny;
        if (Math.abs(distance) >= 3.0 * halfThickness) {
            return;
        }
        // The corner's side is taken from the previous pose, so a corner is never pushed through the ladder.
        double side = Math.signum(
                (cs - previous[0]) * -(previous[3] - previous[1]) + (cy - previous[1]) * (previous[2] - previous[0]));
        if (side == 0.0) {
            side = Math.signum(distance);
        }
        // The corner already lies outside the face on its own side, so nothing is pushed.
        if (side * distance >= halfThickness) {
            return;
        }
        // Shifting the ladder by this amount along the normal leaves the corner exactly on the
        // face. Example: halfThickness 0.1, side +1 and distance 0.04 give shift −0.06, and the
        // new distance is 0.04 + 0.06 = 0.10.
        double shift = distance - side * halfThickness;
        move(p, u, ns * shift, ny * shift);
        // A face of 0 makes rub measure slide on the centreline.
        contacts.add(new double[] { u, 0.0, ns, ny, Math.abs(shift) });
    }

    // Friction at a contact: the tangential slide is cancelled fully while it stays within
    // STATIC_FRICTION times the push depth, otherwise reduced by KINETIC_FRICTION times the depth.
    private void rub(double[] p, double[] previous, double[] contact, double length) {
        double u = contact[0];
        int face = (int) contact[1];
        double ns = contact[2];
        double ny = contact[3];
        double depth = contact[4];
        // Slide is the contact point's motion over this substep, with the part along the push
        // normal removed below.
        double[] before = point(previous, u, face, length);
        double[] after = point(p, u, face, length);
        double slideS = after[0] - before[0];
        double slideY = after[1] - before[1];
        double normal = slideS * ns + slideY * ny;
        slideS -= normal * ns;
        slideY -= normal * ny;
        double slide = Math.hypot(slideS, slideY);
        if (slide <= EPSILON) {
            return;
        }
        double share;
        if (slide <= STATIC_FRICTION * depth) {
            share = 1.0;
        } else {
            // Example: depth 0.02 and slide 0.05 exceed the static limit of 0.02, so share = 0.9 ·
            // 0.02 / 0.05 = 0.36 and the slide shrinks by 0.018, which is 0.9 times the depth.
            share = Math.min(1.0, KINETIC_FRICTION * depth / slide);
        }
        move(p, u, -slideS * share, -slideY * share);
    }

    // Moves a penetrating point out through the face it entered by, or otherwise along the shortest escape
    // direction. Returns null when the point is outside every obstacle.
    private static double[] pushOut(double s, double y, double fromS, double fromY, List<Rect> rects) {
        Rect rect = inside(s, y, rects);
        if (rect == null) {
            return null;
        }
        if (rect.polygon != null) {
            // A known entry edge escapes along its normal with no limit; otherwise every edge
            // normal is tried and the shortest escape is kept.
            LadderContactPolygon.Edge entered = rect.polygon.entry(fromS, fromY, s, y);
            if (entered != null) {
                return escape(s, y, entered.ns(), entered.ny(), rects, Double.POSITIVE_INFINITY);
            }
            double[] best = null;
            double distance = Double.POSITIVE_INFINITY;
            for (LadderContactPolygon.Edge edge : rect.polygon.edges) {
                // The best distance so far is passed as the limit, so longer walks stop early and
                // are then rejected by the comparison below.
                double[] way = escape(s, y, edge.ns(), edge.ny(), rects, distance);
                double length = Math.hypot(way[0], way[1]);
                if (length < distance) {
                    distance = length;
                    best = way;
                }
            }
            return best;
        }
        int entered = enteredFace(rect, s, y, fromS, fromY);
        if (entered >= 0) {
            return escape(s, y, entered, rects, Double.POSITIVE_INFINITY);
        }
        double[] best = null;
        double bestDistance = Double.POSITIVE_INFINITY;
        // For axis directions |ds| + |dy| is simply the walked distance.
        for (int direction = 0; direction < 4; direction++) {
            double[] way = escape(s, y, direction, rects, bestDistance);
            double distance = Math.abs(way[0]) + Math.abs(way[1]);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = way;
            }
        }
        return best;
    }

    /**
     * Returns the face that the path from the previous point crossed last, which is the face it
     * entered by, or −1 when no face was crossed. Example: from (2, 0.5) to (0.8, 0.5) into s
     * 0..1, y 0..1 gives alongS = 1 / 1.2 ≈ 0.83 and no y crossing, so face 0 and an escape
     * towards +s.
     */
    private static int enteredFace(Rect rect, double s, double y, double fromS, double fromY) {
        double alongS = -1.0;
        int faceS = -1;
        if (fromS >= rect.s1 && fromS > s) {
            alongS = (fromS - rect.s1) / (fromS - s);
            faceS = 0;
        } else if (fromS <= rect.s0 && fromS < s) {
            alongS = (rect.s0 - fromS) / (s - fromS);
            faceS = 1;
        }
        double alongY = -1.0;
        int faceY = -1;
        if (fromY >= rect.y1 && fromY > y) {
            alongY = (fromY - rect.y1) / (fromY - y);
            faceY = 2;
        } else if (fromY <= rect.y0 && fromY < y) {
            alongY = (rect.y0 - fromY) / (y - fromY);
            faceY = 3;
        }
        return alongY >= alongS ? faceY : faceS;
    }

    // Face 0 escapes towards +s, 1 towards -s, 2 towards +y and 3 towards -y.
    private static double[] escape(double s, double y, int face, List<Rect> rects, double limit) {
        double ds = face == 0 ? 1.0 : face == 1 ? -1.0 : 0.0;
        double dy = face == 2 ? 1.0 : face == 3 ? -1.0 : 0.0;
        return escape(s, y, ds, dy, rects, limit);
    }

    // Walks along the direction through every overlapping obstacle until the point is free or the limit
    // is reached, and returns the total displacement.
    private static double[] escape(double s, double y, double ds, double dy, List<Rect> rects, double limit) {
        double cs = s;
        double cy = y;
        double distance = 0.0;
        // Leaving one obstacle may land inside an overlapping or adjacent one, so the walk
        // continues through each in turn.
        for (Rect rect; (rect = inside(cs, cy, rects)) != null;) {
            // The returned walk may end at or beyond the limit; callers compare lengths and drop
            // such results.
            if (distance >= limit) {
                break;
            }
            double exit;
            if (rect.polygon != null) {
                exit = rect.polygon.exitDistance(cs, cy, ds, dy);
            } else {
                // Time along the direction to reach the far side for each axis; an axis the
                // direction does not move along never limits the exit.
                double sx = ds > EPSILON ? (rect.s1 - cs) / ds
                        : ds < -EPSILON ? (rect.s0 - cs) / ds : Double.POSITIVE_INFINITY;
                double sy = dy > EPSILON ? (rect.y1 - cy) / dy
                        : dy < -EPSILON ? (rect.y0 - cy) / dy : Double.POSITIVE_INFINITY;
                exit = Math.min(sx, sy);
            }
            exit += SEAM_STEP;
            distance += exit;
            cs += ds * exit;
            cy += dy * exit;
        }

        return new double[] { ds * distance, dy * distance };
    }

    private static Rect inside(double s, double y, List<Rect> rects) {
        for (Rect rect : rects) {
            // Bounds are strict, so a point exactly on a face is outside; the cheap bounds test
            // runs before the polygon test, and the first match in list order wins.
            if (s > rect.s0 && s < rect.s1 && y > rect.y0 && y < rect.y1
                    && (rect.polygon == null || rect.polygon.contains(s, y))) {
                return rect;
            }
        }
        return null;
    }

    private double[] point(double[] p, double u, int face, double length) {
        double ds = p[2] - p[0];
        double dy = p[3] - p[1];
        // The length is floored at EPSILON so a collapsed ladder does not divide by zero.
        double norm = Math.max(EPSILON, Math.hypot(ds, dy));
        double offset = face * halfThickness / norm;

        // Position at fraction u along the centreline, offset by face times halfThickness along
        // the normal (−dy, ds); face 0 gives the centreline.
        return new double[] { p[0] + ds * u - dy * offset, p[1] + dy * u + ds * offset };
    }

    // Applies a displacement at position u along the ladder: the part along the ladder moves both ends
    // together, the rest is split between foot and top by how far u lies from the middle.
    private static void move(double[] p, double u, double ds, double dy) {
        move(p, p, u, ds, dy);
    }

    private static void move(double[] target, double[] p, double u, double ds, double dy) {
        double rs = p[2] - p[0];
        double ry = p[3] - p[1];
        double norm = Math.hypot(rs, ry);
        if (norm > EPSILON) {
            rs /= norm;
            ry /= norm;
            double along = ds * rs + dy * ry;
            target[0] += rs * along;
            target[1] += ry * along;
            target[2] += rs * along;
            target[3] += ry * along;
            ds -= rs * along;
            dy -= ry * along;
        }
        // The sideways shares make the point at u itself move by exactly the push: (1 −
        // u)·footShare + u·topShare = 1. Example: at u = 0 the foot moves 1 and the top −0.5,
        // pivoting about u = 2/3; at u = 0.5 both move 1.
        double offset = u - 0.5;
        double compliance = 1.0 + 12.0 * offset * offset;
        double footShare = (1.0 - 6.0 * offset) / compliance;
        double topShare = (1.0 + 6.0 * offset) / compliance;
        target[0] += ds * footShare;
        target[1] += dy * footShare;
        target[2] += ds * topShare;
        target[3] += dy * topShare;
    }

    private static void keepLength(double[] p, double length, double heldLean) {
        double ds = p[2] - p[0];
        double dy = p[3] - p[1];
        double distance = Math.hypot(ds, dy);
        // A held lean, or ends that have met, rebuild the top from the foot at full length;
        // without a hold a collapsed ladder is stood vertical.
        if (!Double.isNaN(heldLean) || distance < EPSILON) {
            double lean = Double.isNaN(heldLean) ? 0.0 : heldLean;
            p[2] = p[0] + length * Math.sin(lean);
            p[3] = p[1] + length * Math.cos(lean);
            return;
        }
        // Each end takes half the length error. Example: distance 3.1 for length 3 moves each end
        // 0.05 along the ladder.
        double correction = ((distance - length) / distance) * 0.5;
        p[0] += ds * correction;
        p[1] += dy * correction;
        p[2] -= ds * correction;
        p[3] -= dy * correction;
    }

    private List<Rect> obstacles(
            Level level, Entity ladder, Vec3 foot, Vec3 forward, Vec3 right, double topS, double topY) {
        Vec3 top = foot.add(forward.scale(topS)).add(0.0, topY, 0.0);
        double sideX = Math.abs(right.x) * halfWidth;
        double sideZ = Math.abs(right.z) * halfWidth;
        // The region spans foot to top, widened by the half width along the horizontal normal's
        // axes and then by 1.5 + halfThickness on every side; only structure parts use it.
        AABB region = new AABB(foot, top).inflate(sideX, 0.0, sideZ).inflate(1.0 + halfThickness + 0.5);
        List<Rect> rects = new ArrayList<>();
        Set<BlockPos> visited = new HashSet<>();
        // One band per block of length sweeps a slice of the leaning ladder instead of the whole
        // diagonal box. Example: a 3-block ladder gives three bands, each covering a third.
        int bands = Math.max(1, (int) Math.ceil(foot.distanceTo(top)));
        for (int band = 0; band < bands; band++) {
            AABB sweep = new AABB(foot.lerp(top, band / (double) bands), foot.lerp(top, (band + 1) / (double) bands));
            sweep = sweep.inflate(sideX, 0.0, sideZ).inflate(1.0 + halfThickness + 0.5);
            for (BlockPos cursor : BlockPos.betweenClosed(
                    BlockPos.containing(sweep.minX, sweep.minY, sweep.minZ),
                    BlockPos.containing(sweep.maxX, sweep.maxY, sweep.maxZ))) {
                // Neighbouring bands overlap, so each block is read once; the position is copied
                // because betweenClosed reuses one mutable cursor.
                if (!visited.add(cursor.immutable())) {
                    continue;
                }
                BlockState state = level.getBlockState(cursor);
                if (state.isAir()) {
                    continue;
                }
                for (AABB box : state.getCollisionShape(level, cursor).toAabbs()) {
                    cut(box.move(cursor), foot, forward, right, rects);
                }
            }
        }
        for (CollidableStructure structure : StructureCollisionSystem.structuresNear(ladder, region)) {
            if (structure == ladder) {
                continue;
            }
            for (CollisionGroup group : StructureGeometry.solid(structure)) {
                for (CollisionPart part : group.parts()) {
                    // Parts whose world bounds miss the search region are skipped before any
                    // projection.
                    if (!StructureCollisionResolver.worldPartBounds(structure.collisionTransform(), group, part)
                            .intersects(region)) {
                        continue;
                    }
                    // Part box corners go from part space through the group and the structure
                    // transform into world space before projection.
                    Vec3[] vertices = vertices(part.box());
                    for (int i = 0; i < vertices.length; i++) {
                        vertices[i] =
                                structure.collisionTransform().toWorld(group.fromPart(part, vertices[i]));
                    }
                    LadderContactPolygon polygon =
                            LadderContactPolygon.project(vertices, foot, forward, right, halfWidth);
                    if (polygon != null) {
                        double minS = Double.POSITIVE_INFINITY;
                        double maxS = Double.NEGATIVE_INFINITY;
                        double minY = Double.POSITIVE_INFINITY;
                        double maxY = Double.NEGATIVE_INFINITY;
                        for (LadderContactPolygon.Point vertex : polygon.vertices) {
                            minS = Math.min(minS, vertex.s());
                            maxS = Math.max(maxS, vertex.s());
                            minY = Math.min(minY, vertex.y());
                            maxY = Math.max(maxY, vertex.y());
                        }
                        // The polygon keeps the exact shape for containment, entry and exit tests,
                        // while its bounds give the cheap rejection test in inside.
                        rects.add(new Rect(minS, maxS, minY, maxY, polygon));
                    }
                }
            }
        }

        return merge(rects);
    }

    private void cut(AABB box, Vec3 foot, Vec3 forward, Vec3 right, List<Rect> rects) {
        LadderContactPolygon projection =
                LadderContactPolygon.project(vertices(box), foot, forward, right, halfWidth);
        if (projection == null) {
            return;
        }
        double s0 = Double.POSITIVE_INFINITY;
        double s1 = Double.NEGATIVE_INFINITY;
        for (LadderContactPolygon.Point point : projection.vertices) {
            s0 = Math.min(s0, point.s());
            s1 = Math.max(s1, point.s());
        }
        // Block boxes keep only the s extent of their projection; their y range comes straight
        // from the box relative to the foot.
        rects.add(new Rect(s0, s1, box.minY - foot.y, box.maxY - foot.y));
    }

    /**
     * Bit 0 of the index picks x, bit 1 y and bit 2 z, so the eight indices give every corner.
     */
    private static Vec3[] vertices(AABB box) {
        Vec3[] corners = new Vec3[8];
        for (int i = 0; i < 8; i++) {
            corners[i] = new Vec3(
                    (i & 1) == 0 ? box.minX : box.maxX,
                    (i & 2) == 0 ? box.minY : box.maxY,
                    (i & 4) == 0 ? box.minZ : box.maxZ);
        }
        return corners;
    }

    /**
     * Boxes with equal y range that touch along s are first joined into rows, then rows with equal
     * s range that touch in y are stacked. Example: three full blocks side by side become one row.
     * Polygons are never merged and pass through unchanged.
     */
    private static List<Rect> merge(List<Rect> rects) {
        List<Rect> rows = mergeRuns(
                rects,
                Comparator.comparingDouble(Rect::y0)
                        .thenComparingDouble(Rect::y1)
                        .thenComparingDouble(Rect::s0),
                true);

        return mergeRuns(
                rows,
                Comparator.comparingDouble(Rect::s0)
                        .thenComparingDouble(Rect::s1)
                        .thenComparingDouble(Rect::y0),
                false);
    }

    private static List<Rect> mergeRuns(List<Rect> rects, Comparator<Rect> order, boolean alongS) {
        List<Rect> sorted = new ArrayList<>(rects);
        sorted.sort(order);
        List<Rect> merged = new ArrayList<>(sorted.size());
        Rect current = null;
        for (Rect rect : sorted) {
            // Sorting puts equal runs next to each other, so an entry joins the current one when
            // its start is within EPSILON of the current end.
            if (current != null
                    && current.polygon == null
                    && rect.polygon == null
                    && alongS
                    && Math.abs(rect.y0 - current.y0) < EPSILON
                    && Math.abs(rect.y1 - current.y1) < EPSILON
                    && rect.s0 <= current.s1 + EPSILON) {
                current = new Rect(current.s0, Math.max(current.s1, rect.s1), current.y0, current.y1);
                continue;
            }
            if (current != null
                    && current.polygon == null
                    && rect.polygon == null
                    && !alongS
                    && Math.abs(rect.s0 - current.s0) < EPSILON
                    && Math.abs(rect.s1 - current.s1) < EPSILON
                    && rect.y0 <= current.y1 + EPSILON) {
                current = new Rect(current.s0, current.s1, current.y0, Math.max(current.y1, rect.y1));
                continue;
            }
            if (current != null) {
                merged.add(current);
            }
            current = rect;
        }
        if (current != null) {
            merged.add(current);
        }
        return merged;
    }

    /**
     * Bounds in the ladder plane relative to the foot; polygon is null for block boxes.
     */
    private record Rect(double s0, double s1, double y0, double y1, LadderContactPolygon polygon) {

        Rect(double s0, double s1, double y0, double y1) {
            this(s0, s1, y0, y1, null);
        }
    }
}
