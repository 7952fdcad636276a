// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.BannerRenderer: banner cloth.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;

public final class BannerRenderer {
  public static void renderPatterns(PoseStack pose, MultiBufferSource buffers, int light, int overlay, ModelPart flag, Material material, boolean banner,
      DyeColor baseColor, BannerPatternLayers patterns) {
    flag.render(pose, material.buffer(buffers, RenderType::entitySolid), light, overlay);
    // Every layer here uses the flag's atlas, unlike Minecraft, where each pattern has its own
    // material.
    RenderType layerType = RenderType.entityNoOutline(material.atlasLocation());
    flag.render(pose, buffers.getBuffer(layerType), light, overlay, baseColor.getTextureDiffuseColor());
    for (BannerPatternLayers.Layer layer : patterns.layers()) flag.render(pose, buffers.getBuffer(layerType), light, overlay, layer.color().getTextureDiffuseColor());
  }
}
