// Stand-in for Minecraft's net.minecraft.core.Holder: a direct value or a registry reference.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.*;

public interface Holder<T> {
  T value();
  default boolean is(TagKey<T> tag) { return unwrapKey().map(k -> TagManager.contains(tag, k.location())).orElse(false); }
  default Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
  default boolean is(ResourceKey<T> key) { return unwrapKey().map(k -> k == key).orElse(false); }
  static <T> Holder<T> direct(T value) { return new Direct<>(value); }

  record Direct<T>(T value) implements Holder<T> {}

  record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
    public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
  }
}
