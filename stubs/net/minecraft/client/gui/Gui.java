// Stand-in for Minecraft's net.minecraft.client.gui.Gui: the HUD, recorded.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import static net.neoforged.neoforge.client.gui.VanillaGuiLayers.*;

public class Gui {
  private final ChatComponent chat = new ChatComponent();
  public final List<Component> overlayMessages = new ArrayList<>();
  public final List<ResourceLocation> renderedLayers = new ArrayList<>();

  public void setOverlayMessage(Component message, boolean animateColor) { overlayMessages.add(message); }
  public ChatComponent getChat() { return chat; }

  public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
    Minecraft minecraft = Minecraft.getInstance();
    renderedLayers.clear();
    if (minecraft.player == null) return;
    // Only these five layers are posted and recorded, and nothing is drawn, unlike Minecraft's
    // full layered HUD.
    for (ResourceLocation layer : List.of(CROSSHAIR, HOTBAR, EXPERIENCE_BAR, PLAYER_HEALTH, VEHICLE_HEALTH)) {
      if (layer == VEHICLE_HEALTH && !(minecraft.player.getVehicle() instanceof LivingEntity)) continue;
      if (NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(graphics, deltaTracker, layer)).isCanceled()) continue;
      renderedLayers.add(layer);
      NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(graphics, deltaTracker, layer));
    }
  }
}
