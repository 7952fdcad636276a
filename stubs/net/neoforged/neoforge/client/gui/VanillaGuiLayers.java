// Stand-in for NeoForge's net.neoforged.neoforge.client.gui.VanillaGuiLayers: HUD layer ids.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.*;

public final class VanillaGuiLayers {
  public static final ResourceLocation CROSSHAIR = id("crosshair"), HOTBAR = id("hotbar"), PLAYER_HEALTH = id("player_health"),
      VEHICLE_HEALTH = id("vehicle_health"), EXPERIENCE_BAR = id("experience_bar");

  private static ResourceLocation id(String path) { return ResourceLocation.withDefaultNamespace(path); }
}
