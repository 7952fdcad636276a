// Stand-in for Minecraft's net.minecraft.core.HolderLookup: read access to registries (here: the built-in ones).
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> {
  interface Provider {
    <T> Optional<? extends Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);
  }
}
