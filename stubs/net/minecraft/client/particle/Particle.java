// Stand-in for Minecraft's net.minecraft.client.particle.Particle: position, motion, size and lifetime of one particle.
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;

public class Particle {
  public final ParticleOptions options;
  public double x, y, z, xd, yd, zd;
  protected float quadSize = 0.2F;
  protected int lifetime = 20;
  protected int age;

  public Particle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
    this.options = options;
    this.x = x;
    this.y = y;
    this.z = z;
    this.xd = xd;
    this.yd = yd;
    this.zd = zd;
  }

  public Particle scale(float scale) {
    quadSize *= scale;
    return this;
  }

  public void setLifetime(int lifetime) { this.lifetime = lifetime; }
  public boolean isAlive() { return age <= lifetime; }

  public void tick() {
    x += xd;
    y += yd;
    z += zd;
    age++;
  }
}
