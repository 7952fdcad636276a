// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RenderGuiLayerEvent: HUD layer render.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;

public abstract class RenderGuiLayerEvent extends Event {
  private final ResourceLocation name;

  protected RenderGuiLayerEvent(ResourceLocation name) { this.name = name; }
  public ResourceLocation getName() { return name; }

  public static class Pre extends RenderGuiLayerEvent implements ICancellableEvent {
    /**
     * This stub drops the graphics and delta arguments and keeps only the layer name, unlike
     * NeoForge's event, which stores them for its getters.
     */
    public Pre(GuiGraphics graphics, DeltaTracker delta, ResourceLocation name) { super(name); }
  }

  public static class Post extends RenderGuiLayerEvent {
    public Post(GuiGraphics graphics, DeltaTracker delta, ResourceLocation name) { super(name); }
  }
}
