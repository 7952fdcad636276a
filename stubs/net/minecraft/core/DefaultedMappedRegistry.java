// Stand-in for Minecraft's net.minecraft.core.DefaultedMappedRegistry: MappedRegistry with a default entry.
package net.minecraft.core;

import net.minecraft.resources.*;

public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
  private final ResourceLocation defaultKey;

  public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key) { super(key); this.defaultKey = ResourceLocation.parse(defaultKey); }

  public T get(ResourceLocation id) { T v = super.get(id); return v != null ? v : super.get(defaultKey); }
  public ResourceLocation getKey(T value) { ResourceLocation id = super.getKey(value); return id != null ? id : defaultKey; }
  public T byId(int id) { T v = super.byId(id); return v != null ? v : super.get(defaultKey); }
}
