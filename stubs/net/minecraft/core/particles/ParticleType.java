// Stand-in for Minecraft's net.minecraft.core.particles.ParticleType: a kind of particle.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
  protected ParticleType(boolean overrideLimiter) {}
}
