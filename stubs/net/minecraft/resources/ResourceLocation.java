// Stand-in for Minecraft's net.minecraft.resources.ResourceLocation: a validated namespace:path id.
package net.minecraft.resources;

import com.mojang.serialization.*;

public final class ResourceLocation {
  public static final Codec<ResourceLocation> CODEC = Codec.STRING.comapFlatMap(s -> {
    ResourceLocation r = tryParse(s);
    return r != null ? DataResult.success(r) : DataResult.error(() -> "Not a valid resource location: " + s);
  }, ResourceLocation::toString);
  private final String namespace, path;

  private ResourceLocation(String namespace, String path) {
    // Bad characters throw IllegalArgumentException here; Minecraft throws its own
    // ResourceLocationException.
    if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9/._-]*")) throw new IllegalArgumentException("Non [a-z0-9/._-] character in location: " + namespace + ":" + path);
    this.namespace = namespace;
    this.path = path;
  }

  public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }
  public static ResourceLocation withDefaultNamespace(String path) { return new ResourceLocation("minecraft", path); }
  public static ResourceLocation parse(String id) {
    int i = id.indexOf(':');
    return i < 0 ? withDefaultNamespace(id) : new ResourceLocation(i == 0 ? "minecraft" : id.substring(0, i), id.substring(i + 1));
  }
  public static ResourceLocation tryParse(String id) {
    try { return parse(id); } catch (RuntimeException e) { return null; }
  }
  public String getNamespace() { return namespace; }
  public String getPath() { return path; }
  public ResourceLocation withPath(String newPath) { return new ResourceLocation(namespace, newPath); }
  public String toString() { return namespace + ":" + path; }
  public boolean equals(Object o) { return o instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path); }
  public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
}
