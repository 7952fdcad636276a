// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.BannerRenderer: base cloth plus one tinted pass per pattern layer.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.*;
import net.minecraft.client.resources.model.Material;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

public final class BannerRenderer {
  private BannerRenderer() {
  }

  public static void renderPatterns(PoseStack pose, MultiBufferSource buffers, int light, int overlay, ModelPart flag,
      Material material, boolean banner, DyeColor baseColor, BannerPatternLayers patterns) {
    renderPatterns(pose, buffers, light, overlay, flag, material, banner, baseColor, patterns, false);
  }

  public static void renderPatterns(PoseStack pose, MultiBufferSource buffers, int light, int overlay, ModelPart flag,
      Material material, boolean banner, DyeColor baseColor, BannerPatternLayers patterns, boolean glint) {
    flag.render(pose, material.buffer(buffers, RenderType::entitySolid), light, overlay);
    RenderType layerType = RenderType.entityNoOutline(material.atlasLocation());
    flag.render(pose, buffers.getBuffer(layerType), light, overlay, baseColor.getTextureDiffuseColor());
    for (BannerPatternLayers.Layer layer : patterns.layers()) {
      flag.render(pose, buffers.getBuffer(layerType), light, overlay, layer.color().getTextureDiffuseColor());
    }
  }
}
