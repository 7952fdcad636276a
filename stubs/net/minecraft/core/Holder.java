// Stand-in for Minecraft's net.minecraft.core.Holder: a direct value or a registry reference.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.*;

public interface Holder<T> {
  T value();
  boolean is(TagKey<T> tag);
  Optional<ResourceKey<T>> unwrapKey();

  default boolean is(ResourceKey<T> key) { return unwrapKey().map(k -> k == key).orElse(false); }

  static <T> Holder<T> direct(T value) { return new Direct<>(value); }

  record Direct<T>(T value) implements Holder<T> {
    @Override public boolean is(TagKey<T> tag) { return false; }
    @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
  }

  record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
    @Override public boolean is(TagKey<T> tag) { return TagManager.contains(tag, key.location()); }
    @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
  }
}
