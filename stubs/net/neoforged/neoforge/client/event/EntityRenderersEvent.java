// Stand-in for NeoForge's net.neoforged.neoforge.client.event.EntityRenderersEvent: renderer registration events.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
  public static class RegisterRenderers extends EntityRenderersEvent {
  }
}
