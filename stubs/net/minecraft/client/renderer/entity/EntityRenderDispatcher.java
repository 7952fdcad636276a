// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher: renderers per type, created on first use.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.entity.*;

public class EntityRenderDispatcher implements ResourceManagerReloadListener {
  private final Minecraft minecraft;
  private final ItemRenderer itemRenderer;
  private final BlockRenderDispatcher blockRenderDispatcher;
  private final ItemInHandRenderer itemInHandRenderer;
  private final Font font;
  private final EntityModelSet entityModels;
  private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
  private final Map<PlayerSkin.Model, PlayerRenderer> playerRenderers = new HashMap<>();

  public EntityRenderDispatcher(Minecraft minecraft, ItemRenderer itemRenderer, BlockRenderDispatcher blockRenderDispatcher, Font font,
      EntityModelSet entityModels) {
    this.minecraft = minecraft;
    this.itemRenderer = itemRenderer;
    this.blockRenderDispatcher = blockRenderDispatcher;
    this.font = font;
    this.entityModels = entityModels;
    this.itemInHandRenderer = new ItemInHandRenderer(minecraft, this, itemRenderer);
  }

  private EntityRendererProvider.Context context() {
    return new EntityRendererProvider.Context(this, itemRenderer, blockRenderDispatcher, itemInHandRenderer,
      minecraft.getResourceManager(), entityModels, font);
  }

  @SuppressWarnings("unchecked")
  public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
    if (entity instanceof AbstractClientPlayer player) {
      PlayerSkin.Model model = player.getSkin().model();
      PlayerRenderer renderer = playerRenderers.get(model);
      if (renderer == null) playerRenderers.put(model, renderer = new PlayerRenderer(context(), model == PlayerSkin.Model.SLIM));
      return (EntityRenderer<? super T>) (EntityRenderer<?>) renderer;
    }
    EntityRenderer<?> renderer = renderers.get(entity.getType());
    if (renderer == null) {
      EntityRendererProvider<?> provider = EntityRenderers.PROVIDERS.get(entity.getType());
      renderer = provider == null ? new NoopRenderer<>(context()) : provider.create(context());
      renderers.put(entity.getType(), renderer);
    }
    return (EntityRenderer<? super T>) renderer;
  }

  public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack pose,
      MultiBufferSource buffers, int packedLight) {
    pose.pushPose();
    pose.translate(x, y, z);
    getRenderer(entity).render(entity, yaw, partialTick, pose, buffers, packedLight);
    pose.popPose();
  }

  public ItemInHandRenderer getItemInHandRenderer() { return itemInHandRenderer; }

  @Override
  public void onResourceManagerReload(ResourceManager manager) {
    renderers.clear();
    playerRenderers.clear();
  }
}
