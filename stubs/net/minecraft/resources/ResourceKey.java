// Stand-in for Minecraft's net.minecraft.resources.ResourceKey: an interned (registry, location) pair.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;

public final class ResourceKey<T> {
  private static final Map<String, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();
  private final ResourceLocation registryName, location;

  private ResourceKey(ResourceLocation registryName, ResourceLocation location) { this.registryName = registryName; this.location = location; }

  public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return intern(registry.location, location); }
  public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) { return intern(ResourceLocation.withDefaultNamespace("root"), location); }
  @SuppressWarnings("unchecked")
  private static <T> ResourceKey<T> intern(ResourceLocation registry, ResourceLocation location) {
    return (ResourceKey<T>) VALUES.computeIfAbsent(registry + " / " + location, k -> new ResourceKey<>(registry, location));
  }
  public ResourceLocation location() { return location; }
  public ResourceLocation registry() { return registryName; }
  public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
}
