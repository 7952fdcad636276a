// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderer: an entity renderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public abstract class EntityRenderer<T extends Entity> {
  protected final EntityRenderDispatcher entityRenderDispatcher;

  protected EntityRenderer(EntityRendererProvider.Context context) { entityRenderDispatcher = context.getEntityRenderDispatcher(); }

  /**
   * Draws nothing here; Minecraft's base draws the name tag.
   */
  public void render(T entity, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) { }
  public abstract ResourceLocation getTextureLocation(T entity);
}
