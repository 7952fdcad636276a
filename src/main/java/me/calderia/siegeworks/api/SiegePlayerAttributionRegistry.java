package me.calderia.siegeworks.api;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public final class SiegePlayerAttributionRegistry {

    private SiegePlayerAttributionRegistry() {
    }

    public static @Nullable UUID playerOwnerOf(LivingEntity entity) {
        throw new UnsupportedOperationException("[tower]");
    }
}
