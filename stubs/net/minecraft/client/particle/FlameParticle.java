// Stand-in for Minecraft's net.minecraft.client.particle.FlameParticle: a flame.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.*;
import net.minecraft.core.particles.*;

public class FlameParticle extends Particle {
  FlameParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) { super(options, x, y, z, xd, yd, zd); }

  public static class Provider implements ParticleProvider<SimpleParticleType> {
    public Provider(SpriteSet sprites) { }

    /**
     * Ignores the sprite set, unlike Minecraft, whose provider picks a sprite.
     */
    public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) { return new FlameParticle(type, x, y, z, xd, yd, zd); }
  }
}
