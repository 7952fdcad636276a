// Stand-in for Minecraft's net.minecraft.core.particles.SimpleParticleType: a particle without parameters.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
  public SimpleParticleType(boolean overrideLimiter) { super(overrideLimiter); }

  public SimpleParticleType getType() { return this; }
}
