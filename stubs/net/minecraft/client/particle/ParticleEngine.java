// Stand-in for Minecraft's net.minecraft.client.particle.ParticleEngine: records particles.
package net.minecraft.client.particle;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;

public class ParticleEngine {
  public interface SpriteParticleRegistration<T extends ParticleOptions> {
    ParticleProvider<T> create(SpriteSet sprites);
  }

  public final List<Particle> created = new ArrayList<>();
  private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

  /**
   * Hands the provider an empty sprite set; Minecraft's holds the particle's loaded textures.
   */
  public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) { providers.put(type, registration.create(new SpriteSet() { })); }

  @SuppressWarnings("unchecked")
  public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
    ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.getType());
    // Vanilla's own types come with their providers; any other type needs one registered.
    Particle particle = provider != null ? provider.createParticle(options, Minecraft.getInstance().level, x, y, z, xd, yd, zd)
      : String.valueOf(BuiltInRegistries.PARTICLE_TYPE.getKey(options.getType())).startsWith("minecraft:") ? new Particle(options, x, y, z, xd, yd, zd) : null;
    if (particle != null) created.add(particle);
    return particle;
  }
}
