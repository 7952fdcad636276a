package me.calderia.siegeworks.integration.recruits;

import com.talhanation.recruits.entities.AbstractRecruitEntity;

import me.calderia.siegeworks.api.SiegePlayerAttributionRegistry;

import net.minecraft.world.entity.Entity;

public final class RecruitsCompat {

    private RecruitsCompat() {
    }

    /** A recruit is attributed to the player who owns it. */
    public static void register() {
        SiegePlayerAttributionRegistry.register(entity ->
                entity instanceof AbstractRecruitEntity recruit ? recruit.getOwnerUUID() : null);
    }

    public static void loadComplete() {
        // Nothing to do once loading completes.
    }

    public static void clientSetup() {
        // No client-side set-up is needed.
    }

    public static void livingTick(Entity entity) {
        // Recruits need no per-tick handling.
    }

    public static void serverStarting() {
        // Nothing to prepare when the server starts.
    }
}
