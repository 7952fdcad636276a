package me.calderia.siegeworks.client.rope;

import java.util.Optional;

import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.model.GeoModel;

public final class SiegeRopeAnchors {

    private SiegeRopeAnchors() {
    }

    public static Optional<Vec3> modelPosition(GeoModel<?> model, String boneName) {
        throw new UnsupportedOperationException("[onager]");
    }
}
