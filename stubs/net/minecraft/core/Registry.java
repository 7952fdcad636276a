// Stand-in for Minecraft's net.minecraft.core.Registry: id <-> value tables (with NeoForge's aliases).
package net.minecraft.core;

import java.util.*;
import com.mojang.serialization.Codec;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.registries.IRegistryExtension;

public interface Registry<T> extends Iterable<T>, IRegistryExtension<T> {
  ResourceKey<? extends Registry<T>> key();
  ResourceLocation getKey(T value);
  int getId(T value);
  T byId(int id);
  T get(ResourceLocation id);
  boolean containsKey(ResourceLocation id);
  Set<ResourceLocation> keySet();
  Holder<T> wrapAsHolder(T value);
  Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag);
  Codec<T> byNameCodec();
  default T get(ResourceKey<T> key) { return key == null ? null : get(key.location()); }

  static <T> T register(Registry<? super T> registry, String id, T value) { return register(registry, ResourceLocation.parse(id), value); }
  static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) { registerForHolder(registry, id, value); return value; }
  static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) { return register(registry, key.location(), value); }
  static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
    return ((MappedRegistry<T>) registry).register(ResourceKey.create(registry.key(), id), value);
  }
}
