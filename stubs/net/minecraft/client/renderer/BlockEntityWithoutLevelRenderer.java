// Stand-in for Minecraft's net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer: the custom item renderer base; draws nothing itself.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.item.*;

public class BlockEntityWithoutLevelRenderer implements ResourceManagerReloadListener {
  protected final BlockEntityRenderDispatcher blockEntityRenderDispatcher;
  protected final EntityModelSet entityModelSet;

  public BlockEntityWithoutLevelRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
    this.blockEntityRenderDispatcher = dispatcher;
    this.entityModelSet = modelSet;
  }

  @Override
  public void onResourceManagerReload(ResourceManager manager) {
  }

  public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffers,
      int packedLight, int packedOverlay) {
  }
}
