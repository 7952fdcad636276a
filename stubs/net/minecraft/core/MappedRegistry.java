// Stand-in for Minecraft's net.minecraft.core.MappedRegistry: a working registry with numeric ids and aliases.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;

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

  public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
    if (byLocation.containsKey(entryKey.location())) throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry");
    if (toId.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry");
    Holder.Reference<T> ref = new Holder.Reference<>(entryKey, value);
    toId.put(value, byId.size());
    byId.add(ref);
    byLocation.put(entryKey.location(), ref);
    return ref;
  }

  protected T getValue(ResourceLocation id) {
    Holder.Reference<T> ref = byLocation.get(id);
    return ref == null ? null : ref.value();
  }

  @Override public ResourceKey<? extends Registry<T>> key() { return key; }
  @Override public ResourceLocation getKey(T value) { return getResourceKey(value).map(ResourceKey::location).orElse(null); }
  @Override public Optional<ResourceKey<T>> getResourceKey(T value) {
    Integer id = toId.get(value);
    return id == null ? Optional.empty() : Optional.of(byId.get(id).key());
  }
  @Override public int getId(T value) { return toId.getOrDefault(value, -1); }
  @Override public T byId(int id) { return id >= 0 && id < byId.size() ? byId.get(id).value() : null; }
  @Override public int size() { return byId.size(); }
  @Override public T get(ResourceLocation id) { return id == null ? null : getValue(resolve(id)); }
  @Override public Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(id == null ? null : getValue(resolve(id))); }
  @Override public boolean containsKey(ResourceLocation id) { return byLocation.containsKey(resolve(id)); }
  @Override public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byLocation.keySet()); }
  @Override public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
    Map<ResourceKey<T>, T> m = new LinkedHashMap<>();
    for (Holder.Reference<T> r : byId) m.put(r.key(), r.value());
    return Collections.unmodifiableSet(m.entrySet());
  }
  @Override public Stream<T> stream() { return byId.stream().map(Holder.Reference::value); }
  @Override public Iterator<T> iterator() { return stream().iterator(); }
  @Override public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) { return Optional.ofNullable(byLocation.get(resolve(id))); }
  @Override public Holder<T> wrapAsHolder(T value) {
    Integer id = toId.get(value);
    return id != null ? byId.get(id) : Holder.direct(value);
  }
  @Override public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
    List<Holder<T>> out = new ArrayList<>();
    for (Holder.Reference<T> ref : byId) if (ref.is(tag)) out.add(ref);
    return out;
  }
  @Override public Codec<T> byNameCodec() {
    return ResourceLocation.CODEC.flatXmap(
        id -> getOptional(id).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key.location() + ": " + id)),
        value -> Optional.ofNullable(getKey(value)).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown registry element in " + key.location() + ": " + value)));
  }

  @Override public void addAlias(ResourceLocation from, ResourceLocation to) {
    if (from.equals(to)) throw new IllegalArgumentException("Alias to itself: " + from);
    aliases.put(from, to);
  }

  @Override public ResourceLocation resolve(ResourceLocation id) {
    ResourceLocation current = id;
    for (int hops = 0; hops < aliases.size() && aliases.containsKey(current); hops++) current = aliases.get(current);
    return current;
  }

  @Override public String toString() { return "Registry[" + key.location() + "]"; }
}
