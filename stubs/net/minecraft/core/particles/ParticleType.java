// Stand-in for Minecraft's net.minecraft.core.particles.ParticleType: a kind of particle.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;

public abstract class ParticleType<T extends ParticleOptions> {
  private final boolean overrideLimiter;

  protected ParticleType(boolean overrideLimiter) { this.overrideLimiter = overrideLimiter; }

  @Override public String toString() {
    Object id = BuiltInRegistries.PARTICLE_TYPE.getKey(this);
    return id != null ? id.toString() : super.toString();
  }
}
