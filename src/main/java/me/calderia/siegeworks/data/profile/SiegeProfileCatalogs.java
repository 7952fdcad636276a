package me.calderia.siegeworks.data.profile;

import java.util.Map;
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

    /**
     * Diameter in metres, gravity in blocks per tick squared, drag as the speed kept each tick.
     */
    public record ProjectileProfile(Optional<Double> diameter, double gravity, double drag, DirectHit directHit) {
    }

    public static final class Projectiles {
        private static final ProjectileProfile EMPTY =
                new ProjectileProfile(Optional.empty(), 0.05, 0.99, new DirectHit(Optional.empty(), Optional.empty()));
        // Both sides read the same table. Diameters are whole multiples of 5 mm, so cast round
        // shot of the gun's caliber exists.
        private static final Map<String, ProjectileProfile> PROFILES = Map.of(
                "siegeworks:hand_cannon", new ProjectileProfile(Optional.of(0.025), 0.03, 0.99, new DirectHit(Optional.of(60.0), Optional.of(16.0))),
                "siegeworks:arquebus", new ProjectileProfile(Optional.of(0.015), 0.02, 0.99, new DirectHit(Optional.of(80.0), Optional.of(12.0))));

        public ProjectileProfile get(ResourceLocation id) {
            // An unknown id gets a profile with no diameter and no direct hit.
            return PROFILES.getOrDefault(String.valueOf(id), EMPTY);
        }
    }

    public static final class Engines {
        private static final SiegeEngineProfile DEFAULT = new SiegeEngineProfile(4, 8);

        public SiegeEngineProfile forEntity(EntityType<?> type) {
            return DEFAULT;
        }
    }
}
