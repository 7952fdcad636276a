// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRendererProvider: renderer factory.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.entity.*;

public interface EntityRendererProvider<T extends Entity> {
  EntityRenderer<T> create(Context context);

  record Context(EntityRenderDispatcher getEntityRenderDispatcher, ItemInHandRenderer getItemInHandRenderer, EntityModelSet getModelSet) {
    public ModelPart bakeLayer(ModelLayerLocation layer) { return getModelSet.bakeLayer(layer); }
  }
}
