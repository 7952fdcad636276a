// Stand-in for Minecraft's net.minecraft.client.particle.ParticleEngine: records particles.
package net.minecraft.client.particle;

import java.util.*;
import net.minecraft.core.particles.*;

public class ParticleEngine {
  public final List<Particle> created = new ArrayList<>();

  public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
    Particle particle = new Particle(options, x, y, z, xd, yd, zd);
    created.add(particle);
    return particle;
  }
}
