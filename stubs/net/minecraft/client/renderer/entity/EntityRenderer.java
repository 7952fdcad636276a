// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderer: base renderer for one entity type.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
  protected final EntityRenderDispatcher entityRenderDispatcher;
  protected float shadowRadius;
  protected float shadowStrength = 1.0F;

  protected EntityRenderer(EntityRendererProvider.Context context) {
    entityRenderDispatcher = context.getEntityRenderDispatcher();
  }

  public void render(T entity, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
  }

  public abstract ResourceLocation getTextureLocation(T entity);
}
