package me.calderia.siegeworks.api;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Finds the player an entity fights for: a tamed animal's owner, or whatever a registered resolver
 * (for example a compat module) answers.
 */
public final class SiegePlayerAttributionRegistry {

    /** Answers the owning player of an entity, or null when it does not know the entity. */
    @FunctionalInterface
    public interface Resolver {
        @Nullable UUID playerOwnerOf(LivingEntity entity);
    }

    private static final List<Resolver> RESOLVERS = new CopyOnWriteArrayList<>();

    private SiegePlayerAttributionRegistry() {
    }

    public static void register(Resolver resolver) {
        RESOLVERS.add(resolver);
    }

    public static @Nullable UUID playerOwnerOf(LivingEntity entity) {
        if (entity instanceof OwnableEntity owned && owned.getOwnerUUID() != null) return owned.getOwnerUUID();
        for (Resolver resolver : RESOLVERS) {
            UUID owner = resolver.playerOwnerOf(entity);
            if (owner != null) return owner;
        }
        return null;
    }
}
