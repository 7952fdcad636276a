// Stand-in for Minecraft's net.minecraft.client.renderer.RenderType: a render type.
package net.minecraft.client.renderer;

import net.minecraft.resources.*;

/**
 * Equal by name and texture here; Minecraft's types carry shader and state setup.
 */
public record RenderType(String name, ResourceLocation texture) {
  public static RenderType solid() { return new RenderType("solid", null); }
  public static RenderType entitySolid(ResourceLocation texture) { return new RenderType("entity_solid", texture); }
  public static RenderType entityCutout(ResourceLocation texture) { return new RenderType("entity_cutout", texture); }
  public static RenderType entityCutoutNoCull(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }
  public static RenderType entityTranslucent(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }
  public static RenderType entityNoOutline(ResourceLocation texture) { return new RenderType("entity_no_outline", texture); }
}
