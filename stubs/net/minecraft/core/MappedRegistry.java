// Stand-in for Minecraft's net.minecraft.core.MappedRegistry: a working registry with numeric ids and aliases.
package net.minecraft.core;

import java.util.*;
import com.mojang.serialization.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
  private final ResourceKey<? extends Registry<T>> key;
  private final List<Holder.Reference<T>> byId = new ArrayList<>();
  private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
  private final Map<T, Integer> toId = new IdentityHashMap<>();
  private final Map<ResourceLocation, ResourceLocation> aliases = new HashMap<>();

  public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

  /**
   * This stub has no frozen state, so registering always succeeds, whereas Minecraft's registry
   * throws once it is frozen.
   */
  public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
    if (byLocation.containsKey(entryKey.location())) throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry");
    Holder.Reference<T> ref = new Holder.Reference<>(entryKey, value);
    toId.put(value, byId.size());
    byId.add(ref);
    byLocation.put(entryKey.location(), ref);
    return ref;
  }

  public ResourceKey<? extends Registry<T>> key() { return key; }
  public ResourceLocation getKey(T value) { Integer id = toId.get(value); return id == null ? null : byId.get(id).key().location(); }
  public int getId(T value) { return toId.getOrDefault(value, -1); }
  public T byId(int id) { return id >= 0 && id < byId.size() ? byId.get(id).value() : null; }
  public T get(ResourceLocation id) { Holder.Reference<T> r = id == null ? null : byLocation.get(resolve(id)); return r == null ? null : r.value(); }
  public boolean containsKey(ResourceLocation id) { return byLocation.containsKey(resolve(id)); }
  public Set<ResourceLocation> keySet() { return byLocation.keySet(); }
  public Iterator<T> iterator() { return byId.stream().map(Holder.Reference::value).iterator(); }
  public Holder<T> wrapAsHolder(T value) { Integer id = toId.get(value); return id != null ? byId.get(id) : Holder.direct(value); }
  public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) { return byId.stream().filter(r -> r.is(tag)).map(r -> (Holder<T>) r).toList(); }
  public Codec<T> byNameCodec() {
    return ResourceLocation.CODEC.flatXmap(id -> containsKey(id) ? DataResult.success(get(id)) : DataResult.error(() -> "Unknown registry key in " + key.location() + ": " + id),
      v -> DataResult.success(getKey(v)));
  }
  public void addAlias(ResourceLocation from, ResourceLocation to) { aliases.put(from, to); }
  public ResourceLocation resolve(ResourceLocation id) {
    for (int hops = 0; hops < 8 && aliases.containsKey(id); hops++) id = aliases.get(id);
    return id;
  }
}
