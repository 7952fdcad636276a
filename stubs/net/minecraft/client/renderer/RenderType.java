// Stand-in for Minecraft's net.minecraft.client.renderer.RenderType: a named render state with its texture, one instance per pair.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public final class RenderType {
  private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();
  private final String name;
  private final ResourceLocation texture;

  private RenderType(String name, ResourceLocation texture) {
    this.name = name;
    this.texture = texture;
  }

  private static RenderType of(String name, ResourceLocation texture) {
    return TYPES.computeIfAbsent(name + "|" + texture, key -> new RenderType(name, texture));
  }

  public static RenderType solid() { return of("solid", null); }
  public static RenderType entitySolid(ResourceLocation texture) { return of("entity_solid", texture); }
  public static RenderType entityCutout(ResourceLocation texture) { return of("entity_cutout", texture); }
  public static RenderType entityCutoutNoCull(ResourceLocation texture) { return of("entity_cutout_no_cull", texture); }
  public static RenderType entityTranslucent(ResourceLocation texture) { return of("entity_translucent", texture); }
  public static RenderType entityNoOutline(ResourceLocation texture) { return of("entity_no_outline", texture); }

  public String name() { return name; }

  public ResourceLocation texture() { return texture; }

  @Override
  public String toString() {
    return "RenderType[" + name + (texture == null ? "" : ":" + texture) + "]";
  }
}
