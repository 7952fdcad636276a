// Stand-in for NeoForge's net.neoforged.neoforge.client.gui.VanillaGuiLayers: ids of the vanilla HUD layers.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.ResourceLocation;

public final class VanillaGuiLayers {
  public static final ResourceLocation CROSSHAIR = ResourceLocation.withDefaultNamespace("crosshair");
  public static final ResourceLocation HOTBAR = ResourceLocation.withDefaultNamespace("hotbar");
  public static final ResourceLocation PLAYER_HEALTH = ResourceLocation.withDefaultNamespace("player_health");
  public static final ResourceLocation VEHICLE_HEALTH = ResourceLocation.withDefaultNamespace("vehicle_health");
  public static final ResourceLocation EXPERIENCE_BAR = ResourceLocation.withDefaultNamespace("experience_bar");

  private VanillaGuiLayers() {
  }
}
