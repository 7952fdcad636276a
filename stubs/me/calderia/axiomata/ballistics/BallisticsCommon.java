// Stand-in for Axiomata's me.calderia.axiomata.ballistics.BallisticsCommon: shared ballistics registry entries.
package me.calderia.axiomata.ballistics;

import dev.architectury.registry.registries.*;

import net.minecraft.core.particles.*;
import net.minecraft.core.registries.Registries;

public final class BallisticsCommon {
  private static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create("axiomata", Registries.PARTICLE_TYPE);

  public static final RegistrySupplier<SimpleParticleType> MUZZLE_CORE = PARTICLES.register("muzzle_core",
      () -> new SimpleParticleType(false));

  private BallisticsCommon() {
  }

  public static void register() {
    PARTICLES.register();
  }
}
