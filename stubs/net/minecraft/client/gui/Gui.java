// Stand-in for Minecraft's net.minecraft.client.gui.Gui: the HUD; keeps action-bar messages and the chat, records drawn layers.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

public class Gui {
  private final ChatComponent chat = new ChatComponent();
  public final List<Component> overlayMessages = new ArrayList<>();
  public final List<ResourceLocation> renderedLayers = new ArrayList<>();
  private Component overlayMessageString;
  private int overlayMessageTime;

  public void setOverlayMessage(Component message, boolean animateColor) {
    overlayMessageString = message;
    overlayMessageTime = 60;
    overlayMessages.add(message);
  }

  public Component getOverlayMessage() { return overlayMessageTime > 0 ? overlayMessageString : null; }
  public ChatComponent getChat() { return chat; }
  public void tick(boolean paused) { if (overlayMessageTime > 0) overlayMessageTime--; }

  public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
    Minecraft minecraft = Minecraft.getInstance();
    renderedLayers.clear();
    if (minecraft.options.hideGui || minecraft.player == null) return;
    for (ResourceLocation layer : List.of(VanillaGuiLayers.CROSSHAIR, VanillaGuiLayers.HOTBAR, VanillaGuiLayers.EXPERIENCE_BAR,
        VanillaGuiLayers.PLAYER_HEALTH, VanillaGuiLayers.VEHICLE_HEALTH)) {
      if (layer == VanillaGuiLayers.VEHICLE_HEALTH && !(minecraft.player.getVehicle() instanceof LivingEntity)) continue;
      if (NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(graphics, deltaTracker, layer)).isCanceled()) continue;
      renderedLayers.add(layer);
      NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(graphics, deltaTracker, layer));
    }
    Component overlay = getOverlayMessage();
    if (overlay != null) graphics.drawCenteredString(minecraft.font, overlay, graphics.guiWidth() / 2, graphics.guiHeight() - 68, 0xFFFFFF);
  }
}
