// Stand-in for Minecraft's net.minecraft.client.particle.ParticleProvider: makes particles of one type.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.*;
import net.minecraft.core.particles.*;

public interface ParticleProvider<T extends ParticleOptions> {
  Particle createParticle(T options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd);
}
