// Stand-in for Minecraft's net.minecraft.client.gui.components.Renderable: drawable.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;

public interface Renderable {
  void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
}
