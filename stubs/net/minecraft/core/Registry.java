// Stand-in for Minecraft's net.minecraft.core.Registry: id <-> value tables (with NeoForge's aliases).
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.registries.IRegistryExtension;

public interface Registry<T> extends Iterable<T>, IRegistryExtension<T> {
  ResourceKey<? extends Registry<T>> key();
  ResourceLocation getKey(T value);
  Optional<ResourceKey<T>> getResourceKey(T value);
  int getId(T value);
  T byId(int id);
  int size();
  T get(ResourceLocation id);
  Optional<T> getOptional(ResourceLocation id);
  boolean containsKey(ResourceLocation id);
  Set<ResourceLocation> keySet();
  Set<Map.Entry<ResourceKey<T>, T>> entrySet();
  Stream<T> stream();
  Optional<Holder.Reference<T>> getHolder(ResourceLocation id);
  Holder<T> wrapAsHolder(T value);
  Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag);
  Codec<T> byNameCodec();

  default T get(ResourceKey<T> key) { return key == null ? null : get(key.location()); }
  default Optional<T> getOptional(ResourceKey<T> key) { return getOptional(key.location()); }
  default boolean containsKey(ResourceKey<T> key) { return containsKey(key.location()); }
  default Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) { return getHolder(key.location()); }
  default T getOrThrow(ResourceKey<T> key) {
    return getOptional(key).orElseThrow(() -> new IllegalStateException("Missing key in " + key() + ": " + key));
  }

  static <T> T register(Registry<? super T> registry, String id, T value) {
    return register(registry, ResourceLocation.parse(id), value);
  }

  @SuppressWarnings("unchecked")
  static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
    ((MappedRegistry<V>) registry).register(ResourceKey.create(registry.key(), id), value);
    return value;
  }

  static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
    ((MappedRegistry<V>) registry).register(key, value);
    return value;
  }

  static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
    return ((MappedRegistry<T>) registry).register(ResourceKey.create(registry.key(), id), value);
  }
}
