// Stand-in for Minecraft's net.minecraft.client.particle.Particle: one particle.
package net.minecraft.client.particle;

import net.minecraft.core.particles.*;

public class Particle {
  public final ParticleOptions options;
  public final double x, y, z, xd, yd, zd;
  public float quadSize = 0.2F;
  /**
   * Fixed here; Minecraft's lifetime starts random.
   */
  public int lifetime = 20;

  public Particle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
    this.options = options;
    this.x = x; this.y = y; this.z = z;
    this.xd = xd; this.yd = yd; this.zd = zd;
  }

  public Particle scale(float scale) {
    quadSize *= scale;
    return this;
  }

  public void setLifetime(int lifetime) { this.lifetime = lifetime; }
}
