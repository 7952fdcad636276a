// Stand-in for Minecraft's com.mojang.blaze3d.platform.Lighting: remembers which lighting setup is active.
package com.mojang.blaze3d.platform;

public final class Lighting {
    /** The setup last applied: "level", "entity_in_inventory" or "3d_items". */
    public static String current = "level";

    private Lighting() {
    }

    public static void setupForEntityInInventory() { current = "entity_in_inventory"; }
    public static void setupFor3DItems() { current = "3d_items"; }
}
