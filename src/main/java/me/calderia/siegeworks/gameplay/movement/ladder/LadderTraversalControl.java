package me.calderia.siegeworks.gameplay.movement.ladder;

import com.google.common.collect.MapMaker;

import java.lang.ref.WeakReference;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class LadderTraversalControl {
    /**
     * guided is true from hold and false from queue. The ladder is held weakly, so the lease never
     * keeps it alive.
     */
    private record Lease(WeakReference<Entity> ladder, long tick, boolean guided) {}

    /**
     * weakKeys compares entities by identity and drops an entry once its entity is collected.
     */
    private static final Map<Entity, Lease> LEASES = new MapMaker().weakKeys().makeMap();

    private LadderTraversalControl() {}

    static void hold(LivingEntity entity, Entity ladder) {
        LEASES.put(entity, new Lease(new WeakReference<>(ladder), entity.level().getGameTime(), true));
    }

    static void queue(LivingEntity entity, Entity ladder) {
        LEASES.put(entity, new Lease(new WeakReference<>(ladder), entity.level().getGameTime(), false));
    }

    public static void approach(LivingEntity entity, Entity ladder) {
        // Renewing the lease of an entity already guided on that ladder keeps it guided.
        if (controls(entity) && ladderOf(entity) == ladder) hold(entity, ladder);
        else queue(entity, ladder);
    }

    static void release(Entity entity) {
        LEASES.remove(entity);
    }

    /** The ladder of the entity's lease, or null without one. */
    static Entity ladderOf(Entity entity) {
        Lease lease = LEASES.get(entity);
        return lease == null ? null : lease.ladder.get();
    }

    public static boolean controls(Entity entity) {
        // ownsNavigation returns true only when the lease exists, so the lookup here finds it.
        return ownsNavigation(entity) && LEASES.get(entity).guided;
    }

    public static boolean ownsNavigation(Entity entity) {
        // Leases count only on the server; client entities never own navigation.
        if (entity.level().isClientSide || !entity.isAlive()) return false;
        Lease lease = LEASES.get(entity);
        if (lease == null) return false;
        Entity ladder = lease.ladder.get();
        // hold or queue must be called again every tick; an age of 0 or 1 keeps the lease.
        long age = entity.level().getGameTime() - lease.tick;
        // A lease lasts only while its ladder is alive in the same level and it was renewed within the last tick.
        if (ladder == null || !ladder.isAlive() || ladder.level() != entity.level() || age < 0L || age > 1L) {
            LEASES.remove(entity);
            return false;
        }
        return true;
    }
}
