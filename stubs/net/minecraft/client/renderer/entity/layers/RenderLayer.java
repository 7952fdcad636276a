// Stand-in for Minecraft's net.minecraft.client.renderer.entity.layers.RenderLayer: a render layer.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;

public abstract class RenderLayer<T extends Entity, M extends EntityModel<T>> {
  private final RenderLayerParent<T, M> renderer;

  public RenderLayer(RenderLayerParent<T, M> renderer) { this.renderer = renderer; }

  public M getParentModel() { return renderer.getModel(); }
  public abstract void render(PoseStack pose, MultiBufferSource buffers, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick,
      float ageInTicks, float netHeadYaw, float headPitch);
}
