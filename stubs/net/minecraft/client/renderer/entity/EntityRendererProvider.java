// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRendererProvider: renderer factory and its context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
  EntityRenderer<T> create(Context context);

  record Context(EntityRenderDispatcher getEntityRenderDispatcher, ItemRenderer getItemRenderer, BlockRenderDispatcher getBlockRenderDispatcher,
      ItemInHandRenderer getItemInHandRenderer, ResourceManager getResourceManager, EntityModelSet getModelSet, Font getFont) {
    public ModelPart bakeLayer(ModelLayerLocation layer) {
      return getModelSet.bakeLayer(layer);
    }
  }
}
