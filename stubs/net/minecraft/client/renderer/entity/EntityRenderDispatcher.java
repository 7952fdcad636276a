// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher: renderers per type.
package net.minecraft.client.renderer.entity;

import java.util.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.player.*;
import net.minecraft.client.resources.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.entity.*;

public class EntityRenderDispatcher {
  private final EntityRendererProvider.Context context;
  private final Map<Object, EntityRenderer<?>> renderers = new HashMap<>();

  public EntityRenderDispatcher(ItemRenderer itemRenderer, EntityModelSet entityModels) {
    context = new EntityRendererProvider.Context(this, new ItemInHandRenderer(this, itemRenderer), entityModels);
  }

  @SuppressWarnings("unchecked")
  public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
    // Renderers are built on first request here; Minecraft builds them all on resource reload.
    if (entity instanceof AbstractClientPlayer player)
      return (EntityRenderer<? super T>) renderers.computeIfAbsent(player.getSkin().model(), m -> new PlayerRenderer(context, m == PlayerSkin.Model.SLIM));
    // A mod's type with no registered renderer has none (null), as in the game; vanilla's own renderers draw nothing here.
    return (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.getType(), t -> EntityRenderers.PROVIDERS.containsKey(t) ? EntityRenderers.PROVIDERS.get(t).create(context)
        : BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).getNamespace().equals("minecraft") ? new NoopRenderer<>(context) : null);
  }

  public ItemInHandRenderer getItemInHandRenderer() { return context.getItemInHandRenderer(); }
}
