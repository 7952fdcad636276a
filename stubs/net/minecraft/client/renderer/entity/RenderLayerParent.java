// Stand-in for Minecraft's net.minecraft.client.renderer.entity.RenderLayerParent: layer host.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
  M getModel();
  ResourceLocation getTextureLocation(T entity);
}
