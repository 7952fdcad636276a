// Stand-in for Minecraft's net.minecraft.resources.ResourceKey: an interned (registry, location) pair.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;

public final class ResourceKey<T> {
  private static final Map<String, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();
  private static final ResourceLocation ROOT = ResourceLocation.withDefaultNamespace("root");
  private final ResourceLocation registryName;
  private final ResourceLocation location;

  private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
    this.registryName = registryName;
    this.location = location;
  }

  @SuppressWarnings("unchecked")
  private static <T> ResourceKey<T> create(ResourceLocation registry, ResourceLocation location) {
    return (ResourceKey<T>) VALUES.computeIfAbsent(registry + " / " + location, k -> new ResourceKey<>(registry, location));
  }

  public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    return create(registry.location, location);
  }

  public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
    return create(ROOT, location);
  }

  public ResourceLocation location() { return location; }
  public ResourceLocation registry() { return registryName; }
  public boolean isFor(ResourceKey<? extends Registry<?>> registry) { return registryName.equals(registry.location()); }

  @Override public boolean equals(Object o) {
    return this == o || o instanceof ResourceKey<?> k && registryName.equals(k.registryName) && location.equals(k.location);
  }
  @Override public int hashCode() { return 31 * registryName.hashCode() + location.hashCode(); }
  @Override public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
}
