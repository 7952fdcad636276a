// Stand-in for Minecraft's net.minecraft.client.resources.model.Material: a sprite on an atlas.
package net.minecraft.client.resources.model;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.function.Function;

import net.minecraft.client.renderer.*;
import net.minecraft.resources.ResourceLocation;

public record Material(ResourceLocation atlasLocation, ResourceLocation texture) {
  public VertexConsumer buffer(MultiBufferSource buffers, Function<ResourceLocation, RenderType> renderType) {
    return buffers.getBuffer(renderType.apply(atlasLocation));
  }
}
