package me.calderia.siegeworks.gameplay.movement.ladder;

import com.google.common.collect.MapMaker;

import java.util.Map;

import me.calderia.siegeworks.entity.siege.SiegeLadderEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Drives the entities sent to a ladder: they walk to its foot, are guided up the rungs on the side
 * away from the wall one step a tick, and are released standing on the wall top they reach, or on
 * the wall beyond the ladder's top. Any step the collision probes refuse lets the entity go where
 * it is.
 */
public final class LadderTraversal {
    private static final double WALK_STEP = 0.25D;
    private static final double CLIMB_STEP = 0.2D;
    /** Space kept between the climber and the ladder's back face. */
    private static final double GAP = 0.02D;
    /** Steeper than this, a ladder lies rather than leans, and nobody climbs it. */
    private static final double MAX_LEAN_DEGREES = 45.0D;
    private static final double SEARCH = 16.0D;

    /** Climber to the ladder it is on and its feet's height above the foot. */
    private record Climb(Entity ladder, double height) {}

    private static final Map<Entity, Climb> CLIMBS = new MapMaker().weakKeys().makeMap();

    private LadderTraversal() {}

    /** One step for every entity sent to {@code ladder}; run by the ladder each server tick. */
    public static void tick(SiegeLadderEntity ladder) {
        CLIMBS.entrySet().removeIf(entry -> entry.getValue().ladder == ladder && !LadderTraversalControl.ownsNavigation(entry.getKey()));
        AABB area = new AABB(ladder.position(), ladder.topPoint()).inflate(SEARCH);
        for (LivingEntity traveler : ladder.level().getEntitiesOfClass(LivingEntity.class, area,
                entity -> LadderTraversalControl.ladderOf(entity) == ladder && LadderTraversalControl.ownsNavigation(entity))) {
            step(traveler, ladder);
        }
    }

    public static int climbers(Entity ladder) {
        return (int) CLIMBS.values().stream().filter(climb -> climb.ladder == ladder).count();
    }

    /** Lets everyone on {@code ladder} go, e.g. when it leaves the wall. */
    public static void releaseAll(Entity ladder) {
        CLIMBS.entrySet().removeIf(entry -> {
            if (entry.getValue().ladder != ladder) return false;
            LadderTraversalControl.release(entry.getKey());
            return true;
        });
    }

    /** Whether {@code ladder} stands leaning, free of any carrier, to be climbed. */
    public static boolean climbable(SiegeLadderEntity ladder) {
        return !ladder.isCarried() && Math.abs(ladder.getLeanAngleDegrees()) <= MAX_LEAN_DEGREES;
    }

    private static void step(LivingEntity traveler, SiegeLadderEntity ladder) {
        Vec3 feet = traveler.position();
        Climb climb = CLIMBS.get(traveler);
        if (!climbable(ladder)) {
            drop(traveler);
        } else if (climb == null) {
            Vec3 mount = rung(traveler, ladder, 0.0D);
            Vec3 flat = new Vec3(mount.x - feet.x, 0.0D, mount.z - feet.z);
            boolean arrives = flat.length() <= WALK_STEP;
            Vec3 next = arrives ? new Vec3(mount.x, feet.y, mount.z) : feet.add(flat.normalize().scale(WALK_STEP));
            if (!LadderTraversalCollision.walkable(traveler, feet, next)) {
                drop(traveler);
                return;
            }
            move(traveler, ladder, next);
            if (arrives) CLIMBS.put(traveler, new Climb(ladder, feet.y - ladder.getY()));
        } else if (climb.height < ladder.topPoint().y - ladder.getY() + SiegeLadderEntity.HALF_THICKNESS + 0.05D) {
            // Across, between the rungs, onto a floor the feet have reached or can step up to, more
            // than a step above the foot.
            Vec3 landing = LadderTraversalCollision.standing(traveler, beside(traveler, ladder, climb.height),
                    Math.max(feet.y - CLIMB_STEP, ladder.getY() + 0.6D));
            if (landing != null && across(traveler, feet, landing, ladder)) {
                traveler.setPos(landing.x, landing.y, landing.z);
                traveler.fallDistance = 0.0F;
                drop(traveler);
                return;
            }
            Vec3 next = rung(traveler, ladder, climb.height + CLIMB_STEP);
            if (!LadderTraversalCollision.passage(traveler, feet, next)) {
                drop(traveler);
                return;
            }
            move(traveler, ladder, next);
            CLIMBS.put(traveler, new Climb(ladder, climb.height + CLIMB_STEP));
        } else {
            // Over the top: across above the ladder's end, then down onto the wall beyond it.
            Vec3 top = ladder.topPoint();
            Vec3 landing = LadderTraversalCollision.standing(traveler,
                    top.add(ladder.uphillVector().scale(traveler.getBbWidth() / 2.0D + 0.5D)), top.y - 2.0D);
            if (landing != null && across(traveler, feet, landing, null)) {
                traveler.setPos(landing.x, landing.y, landing.z);
                traveler.fallDistance = 0.0F;
            }
            drop(traveler);
        }
    }

    /** Up to the landing when it is higher, within a step, then across to above it. */
    private static boolean across(LivingEntity traveler, Vec3 feet, Vec3 landing, Entity through) {
        Vec3 up = new Vec3(feet.x, Math.max(feet.y, landing.y), feet.z);
        return LadderTraversalCollision.passage(traveler, feet, up, through)
                && LadderTraversalCollision.passage(traveler, up, new Vec3(landing.x, up.y, landing.z), through);
    }

    private static void move(LivingEntity traveler, Entity ladder, Vec3 feet) {
        LadderTraversalControl.hold(traveler, ladder);
        traveler.setPos(feet.x, feet.y, feet.z);
    }

    private static void drop(LivingEntity traveler) {
        CLIMBS.remove(traveler);
        LadderTraversalControl.release(traveler);
    }

    /** Feet {@code height} above the foot on the wall's side, clear of the ladder up to the head. */
    private static Vec3 beside(Entity traveler, SiegeLadderEntity ladder, double height) {
        double lean = Math.toRadians(Math.abs(ladder.getLeanAngleDegrees()));
        double along = (height + traveler.getBbHeight()) * Math.tan(lean) + SiegeLadderEntity.HALF_THICKNESS / Math.cos(lean)
                + traveler.getBbWidth() / 2.0D + GAP;
        return ladder.position().add(ladder.uphillVector().scale(along)).add(0.0D, height, 0.0D);
    }

    /**
     * Feet {@code height} above the foot, just behind the ladder's back face: that face runs
     * height·tan(lean) − t/cos(lean) from the foot towards the wall.
     */
    private static Vec3 rung(Entity traveler, SiegeLadderEntity ladder, double height) {
        double lean = Math.toRadians(Math.abs(ladder.getLeanAngleDegrees()));
        double along = height * Math.tan(lean) - SiegeLadderEntity.HALF_THICKNESS / Math.cos(lean)
                - traveler.getBbWidth() / 2.0D - GAP;
        return ladder.position().add(ladder.uphillVector().scale(along)).add(0.0D, height, 0.0D);
    }
}
