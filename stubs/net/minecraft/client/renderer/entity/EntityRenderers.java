// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderers: registered renderers.
package net.minecraft.client.renderer.entity;

import java.util.*;
import net.minecraft.world.entity.*;

public final class EntityRenderers {
  static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

  public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) { PROVIDERS.put(type, provider); }
}
