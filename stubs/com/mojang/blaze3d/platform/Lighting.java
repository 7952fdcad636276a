// Stand-in for Minecraft's com.mojang.blaze3d.platform.Lighting: remembers which lighting setup is active.
package com.mojang.blaze3d.platform;

public final class Lighting {
  public static String current = "level";

  private Lighting() {
  }

  public static void setupForEntityInInventory() { current = "entity_in_inventory"; }
  public static void setupFor3DItems() { current = "3d_items"; }
}
