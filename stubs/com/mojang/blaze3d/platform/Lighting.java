// Stand-in for Minecraft's com.mojang.blaze3d.platform.Lighting: lighting mode.
package com.mojang.blaze3d.platform;

public final class Lighting {
  public static String current = "level";

  /**
   * Records mode only, no lights.
   */
  public static void setupForEntityInInventory() { current = "entity_in_inventory"; }
  public static void setupFor3DItems() { current = "3d_items"; }
}
