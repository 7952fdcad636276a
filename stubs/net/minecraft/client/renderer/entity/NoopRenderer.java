// Stand-in for Minecraft's net.minecraft.client.renderer.entity.NoopRenderer: draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public class NoopRenderer<T extends Entity> extends EntityRenderer<T> {
  public NoopRenderer(EntityRendererProvider.Context context) { super(context); }

  /**
   * Null here; Minecraft returns the block atlas.
   */
  public ResourceLocation getTextureLocation(T entity) { return null; }
}
