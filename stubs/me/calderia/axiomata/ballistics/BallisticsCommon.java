// Stand-in for Axiomata's me.calderia.axiomata.ballistics.BallisticsCommon: particles.
package me.calderia.axiomata.ballistics;

import dev.architectury.registry.registries.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.Registries;

public class BallisticsCommon {
  private static final DeferredRegister<ParticleType<?>> P = DeferredRegister.create("axiomata", Registries.PARTICLE_TYPE);
  public static final RegistrySupplier<SimpleParticleType> MUZZLE_CORE = P.register("muzzle_core", () -> new SimpleParticleType(false));
  public static void register() { P.register(); }
}
