package me.calderia.siegeworks.gameplay.crew;

import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public final class SiegePassengerPhysics {

    private SiegePassengerPhysics() {
    }

    /** The passenger's seat offset from the engine's position, turned with the engine's yaw. */
    public static Vec3 rotatedSeatOffset(AbstractSiegeEntity siege, Entity passenger) {
        throw new UnsupportedOperationException("[onager]");
    }
}
