// Stand-in for Minecraft's net.minecraft.client.gui.components.Tooltip: hover text.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.*;

public record Tooltip(Component getMessage) {
  public static Tooltip create(Component message) { return new Tooltip(message); }
}
