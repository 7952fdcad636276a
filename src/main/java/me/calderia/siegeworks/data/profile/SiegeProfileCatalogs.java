package me.calderia.siegeworks.data.profile;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class SiegeProfileCatalogs {

    public static final Projectiles PROJECTILES = new Projectiles();
    public static final Engines ENGINES = new Engines();

    private SiegeProfileCatalogs() {
    }

    public record DirectHit(Optional<Double> referenceSpeed, Optional<Double> damage) {
    }

    public record ProjectileProfile(Optional<Double> diameter, DirectHit directHit) {
    }

    public static final class Projectiles {
        public ProjectileProfile get(ResourceLocation id) {
            throw new UnsupportedOperationException("[firearms]");
        }
    }

    public static final class Engines {
        public SiegeEngineProfile forEntity(EntityType<?> type) {
            throw new UnsupportedOperationException("[onager]");
        }
    }
}
