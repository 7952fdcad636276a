// Stand-in for Minecraft's net.minecraft.client.resources.model.Material: an atlas sprite.
package net.minecraft.client.resources.model;

import com.mojang.blaze3d.vertex.*;
import java.util.function.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.*;

public record Material(ResourceLocation atlasLocation, ResourceLocation texture) {
  /**
   * Unlike Minecraft, no sprite wrapping remaps UVs here.
   */
  public VertexConsumer buffer(MultiBufferSource buffers, Function<ResourceLocation, RenderType> renderType) { return buffers.getBuffer(renderType.apply(atlasLocation)); }
}
