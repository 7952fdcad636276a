/*
 * Declares the mod's particle types in a deferred register under the siegeworks namespace.
 * SIEGE_SMOKE resolves only after register has handed the register to the game's particle
 * registry.
 */
package me.calderia.siegeworks.particle;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;

public final class SiegeworksParticles {

    private static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create("siegeworks", Registries.PARTICLE_TYPE);

    public static final RegistrySupplier<SimpleParticleType> SIEGE_SMOKE =
            PARTICLES.register("siege_smoke", () -> new SimpleParticleType(false));

    private SiegeworksParticles() {
    }

    public static void register() {
        PARTICLES.register();
    }
}
