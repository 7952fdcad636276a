// Stand-in for NeoForge's net.neoforged.neoforge.client.event.EntityRenderersEvent: renderer registration.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
  public static class RegisterRenderers extends EntityRenderersEvent {
    public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) { EntityRenderers.register(type, provider); }
  }
}
