// Stand-in for Minecraft's net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer: custom item renderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.item.*;

public class BlockEntityWithoutLevelRenderer implements ResourceManagerReloadListener {
  public BlockEntityWithoutLevelRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) { }

  public void onResourceManagerReload(ResourceManager manager) { }
  /**
   * Draws nothing; Minecraft draws shields, banners and chests here.
   */
  public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffers, int packedLight, int packedOverlay) { }
}
