/*
 * Computes the convex outline that a box covers between a ladder's two side rails, in the ladder's
 * 2D frame, and answers point and segment queries against it. project maps the eight world corners
 * into forward, height and sideways coordinates and keeps the part of the box between the rails.
 * It then runs a monotone-chain hull over the projected points, and the constructor turns that
 * counterclockwise hull into outward side lines. contains, exitDistance and entry all read those
 * sides through Edge.gap, which is positive outside a side's line and negative inside it.
 */
package me.calderia.siegeworks.gameplay.movement.ladder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.world.phys.Vec3;

// Convex contact area of a box projected onto the ladder plane (s = along forward, y = height).
final class LadderContactPolygon {
    private static final double EPS = 1.0e-8D;

    record Point(double s, double y) {}

    record Edge(double ns, double ny, double limit) {
        double gap(double s, double y) { return this.ns * s + this.ny * y - this.limit; }
    }

    final List<Point> vertices;
    final List<Edge> edges;

    private LadderContactPolygon(List<Point> vertices) {
        this.vertices = List.copyOf(vertices);
        List<Edge> built = new ArrayList<>();
        for (int i = 0; i < vertices.size(); i++) {
            Point a = vertices.get(i), b = vertices.get((i + 1) % vertices.size());
            double length = Math.hypot(b.s() - a.s(), b.y() - a.y());
            // Rotating each side's direction clockwise gives its outward unit normal on a
            // counterclockwise hull: side (0,0)->(1,0) gives normal (0,-1) and limit 0, so
            // gap(0.5, 0.5) = -0.5, which is inside.
            double ns = (b.y() - a.y()) / length;
            double ny = (a.s() - b.s()) / length;
            built.add(new Edge(ns, ny, ns * a.s() + ny * a.y()));
        }
        this.edges = List.copyOf(built);
    }

    boolean contains(double s, double y) {
        // A point within EPS of any side counts as outside, so points on the outline are rejected.
        for (Edge edge : this.edges) if (edge.gap(s, y) >= -EPS) return false;
        return true;
    }

    /**
     * Result is in multiples of (ds, dy): the first side the point moves toward is hit at -gap/v.
     * In the unit square, (0.5, 0.5) moving (0, -1) reaches the bottom at 0.5. The result is
     * infinity when no side is approached, and negative times from a point already past a side are
     * clamped to zero.
     */
    double exitDistance(double s, double y, double ds, double dy) {
        double result = Double.POSITIVE_INFINITY;
        for (Edge edge : this.edges) {
            double v = edge.ns * ds + edge.ny * dy;
            if (v > EPS) result = Math.min(result, -edge.gap(s, y) / v);
        }
        return Math.max(0.0D, result);
    }

    /**
     * Of the edges crossed from outside (or on) to inside, the latest crossing is where the
     * segment enters a convex shape, if that comes before it leaves or stays outside another
     * edge. Returns null when the segment never enters.
     */
    Edge entry(double fromS, double fromY, double s, double y) {
        Edge result = null;
        double best = -1.0D;
        double leave = 2.0D;
        for (Edge edge : this.edges) {
            double a = edge.gap(fromS, fromY), b = edge.gap(s, y);
            if (a >= -EPS && b < -EPS) {
                // Start outside or on the side and end inside gives a time in [0, 1): a = 0.3, b =
                // -0.1 gives 0.75.
                double time = a / (a - b);
                if (time > best) {
                    best = time;
                    result = edge;
                }
            } else if (b >= -EPS) {
                // Ends outside this edge: the segment crosses it outward, or is never inside it.
                leave = Math.min(leave, a < -EPS ? a / (a - b) : -1.0D);
            }
        }
        // The last inward crossing must come before the first outward one; a leave of -1 marks a
        // side the segment is never inside, so it always fails.
        return best < leave ? result : null;
    }

    /**
     * The box corners must be indexed so that flipping bit 1, 2 or 4 moves along one box edge,
     * since the clipping loop walks exactly those twelve pairs. Returns null when fewer than three
     * distinct points remain or they are collinear.
     */
    static LadderContactPolygon project(Vec3[] world, Vec3 foot, Vec3 forward, Vec3 right, double halfWidth) {
        Vec3[] local = new Vec3[8];
        List<Point> points = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Vec3 relative = world[i].subtract(foot);
            local[i] = new Vec3(relative.dot(forward), relative.y, relative.dot(right));
            if (Math.abs(local[i].z) <= halfWidth + EPS) points.add(new Point(local[i].x, local[i].y));
        }
        // Clip each box edge against the two side rails.
        for (int i = 0; i < 8; i++) for (int axis = 1; axis <= 4; axis <<= 1) {
            if ((i & axis) != 0) continue;
            Vec3 a = local[i], b = local[i | axis];
            if (Math.abs(b.z - a.z) < EPS) continue;
            for (double wall : new double[] {-halfWidth, halfWidth}) {
                // A t in [0, 1] means the rail plane cuts this edge: z from -1 to 1 against a rail
                // at 0.5 gives t = 0.75.
                double t = (wall - a.z) / (b.z - a.z);
                if (t >= 0.0D && t <= 1.0D) {
                    Vec3 p = a.lerp(b, t);
                    points.add(new Point(p.x, p.y));
                }
            }
        }
        points.sort(Comparator.comparingDouble(Point::s).thenComparingDouble(Point::y));
        List<Point> unique = new ArrayList<>();
        for (Point point : points) if (unique.isEmpty() || Math.hypot(point.s() - unique.get(unique.size() - 1).s(), point.y() - unique.get(unique.size() - 1).y()) > EPS) unique.add(point);
        if (unique.size() < 3) return null;
        // Monotone chain: lower hull, then upper hull in the same list.
        List<Point> hull = new ArrayList<>();
        for (Point point : unique) appendHull(hull, point, 0);
        int lowerEnd = hull.size() - 1;
        // The upper pass walks back from the second-last point and ends by re-adding the first
        // point, which the next line removes.
        for (int i = unique.size() - 2; i >= 0; i--) appendHull(hull, unique.get(i), lowerEnd);
        hull.remove(hull.size() - 1);
        return hull.size() < 3 ? null : new LadderContactPolygon(hull);
    }

    /**
     * Pops while the last two points and point make no strict left turn, which drops collinear
     * points and keeps the order counterclockwise. Points up to index start are never popped.
     */
    private static void appendHull(List<Point> hull, Point point, int start) {
        while (hull.size() > start + 1) {
            Point a = hull.get(hull.size() - 2), b = hull.get(hull.size() - 1);
            double cross = (b.s() - a.s()) * (point.y() - a.y()) - (b.y() - a.y()) * (point.s() - a.s());
            if (cross > EPS) break;
            hull.remove(hull.size() - 1);
        }
        hull.add(point);
    }
}
