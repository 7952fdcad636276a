// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes: vanilla particle types.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class ParticleTypes {
  public static final ParticleType<BlockParticleOption> BLOCK = Registry.register(BuiltInRegistries.PARTICLE_TYPE, "block", new ParticleType<BlockParticleOption>(false) {});
  public static final SimpleParticleType FLAME = register("flame"), SMALL_FLAME = register("small_flame"), POOF = register("poof"), WAX_ON = register("wax_on");

  private static SimpleParticleType register(String id) { return Registry.register(BuiltInRegistries.PARTICLE_TYPE, id, new SimpleParticleType(false)); }
}
