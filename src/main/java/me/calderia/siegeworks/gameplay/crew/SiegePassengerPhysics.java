package me.calderia.siegeworks.gameplay.crew;

import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.phys.Vec3;

public final class SiegePassengerPhysics {

    /** How far the draft animal walks ahead of the engine's front, and the crew stands behind its back. */
    private static final double DRAFT_LEAD = 1.5;
    private static final double CREW_STEP_BACK = 0.4;

    private SiegePassengerPhysics() {
    }

    /** The passenger's seat offset from the engine's position, turned with the engine's yaw. */
    public static Vec3 rotatedSeatOffset(AbstractSiegeEntity siege, Entity passenger) {
        double half = siege.getBbWidth() / 2.0;
        // The horse draws from the front on the ground; the crew works the engine from its back.
        double forward = passenger instanceof AbstractHorse ? half + DRAFT_LEAD : -(half + CREW_STEP_BACK);
        float yaw = siege.getYRot() * Mth.DEG_TO_RAD;
        return new Vec3(-Mth.sin(yaw) * forward, 0.0, Mth.cos(yaw) * forward);
    }
}
