// Stand-in for Minecraft's net.minecraft.client.particle.ParticleEngine: keeps every particle created and ticks the live ones.
package net.minecraft.client.particle;

import java.util.*;

import net.minecraft.core.particles.ParticleOptions;

public class ParticleEngine {
  public final List<Particle> created = new ArrayList<>();
  public final List<Particle> live = new ArrayList<>();

  public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
    Particle particle = new Particle(options, x, y, z, xd, yd, zd);
    created.add(particle);
    live.add(particle);
    return particle;
  }

  public void tick() {
    live.forEach(Particle::tick);
    live.removeIf(p -> !p.isAlive());
  }
}
