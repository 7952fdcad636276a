// Stand-in for Minecraft's net.minecraft.resources.ResourceLocation: a validated namespace:path id.
package net.minecraft.resources;

import com.mojang.serialization.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class ResourceLocation implements Comparable<ResourceLocation> {
  public static final String DEFAULT_NAMESPACE = "minecraft";
  public static final Codec<ResourceLocation> CODEC = Codec.STRING.comapFlatMap(ResourceLocation::read, ResourceLocation::toString);
  public static final StreamCodec<FriendlyByteBuf, ResourceLocation> STREAM_CODEC =
      StreamCodec.of(FriendlyByteBuf::writeResourceLocation, FriendlyByteBuf::readResourceLocation);
  private final String namespace;
  private final String path;

  private ResourceLocation(String namespace, String path) {
    this.namespace = namespace;
    this.path = path;
  }

  private static ResourceLocation create(String namespace, String path) {
    if (!isValidNamespace(namespace)) throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
    if (!isValidPath(path)) throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
    return new ResourceLocation(namespace, path);
  }

  public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return create(namespace, path); }
  public static ResourceLocation withDefaultNamespace(String path) { return create(DEFAULT_NAMESPACE, path); }

  public static ResourceLocation parse(String id) {
    int i = id.indexOf(':');
    if (i < 0) return create(DEFAULT_NAMESPACE, id);
    String ns = id.substring(0, i);
    return create(ns.isEmpty() ? DEFAULT_NAMESPACE : ns, id.substring(i + 1));
  }

  public static ResourceLocation tryParse(String id) {
    try { return id == null ? null : parse(id); } catch (IllegalArgumentException e) { return null; }
  }

  public static ResourceLocation tryBuild(String namespace, String path) {
    return isValidNamespace(namespace) && isValidPath(path) ? new ResourceLocation(namespace, path) : null;
  }

  public static DataResult<ResourceLocation> read(String id) {
    ResourceLocation r = tryParse(id);
    return r != null ? DataResult.success(r) : DataResult.error(() -> "Not a valid resource location: " + id);
  }

  public static boolean isValidNamespace(String s) { return s != null && s.matches("[a-z0-9_.-]+"); }
  public static boolean isValidPath(String s) { return s != null && s.matches("[a-z0-9/._-]*"); }

  public String getNamespace() { return namespace; }
  public String getPath() { return path; }
  public ResourceLocation withPath(String newPath) { return create(namespace, newPath); }
  public ResourceLocation withSuffix(String suffix) { return withPath(path + suffix); }

  @Override public String toString() { return namespace + ":" + path; }
  @Override public boolean equals(Object o) {
    return this == o || o instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path);
  }
  @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
  @Override public int compareTo(ResourceLocation o) {
    int c = path.compareTo(o.path);
    return c != 0 ? c : namespace.compareTo(o.namespace);
  }
}
