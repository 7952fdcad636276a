// Stand-in for Minecraft's net.minecraft.core.RegistryAccess: access to every registry (here the built-in ones).
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
  Frozen BUILTIN = new Frozen() {};

  @SuppressWarnings("unchecked")
  default <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
    // Damage-type and dimension keys find no registry here, giving empty.
    return Optional.ofNullable((Registry<E>) BuiltInRegistries.REGISTRY.get(key.location()));
  }

  interface Frozen extends RegistryAccess {}

  static Frozen builtin() { return BUILTIN; }
}
