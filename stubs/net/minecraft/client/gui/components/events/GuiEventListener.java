// Stand-in for Minecraft's net.minecraft.client.gui.components.events.GuiEventListener: input callbacks.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
  default boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }
  default boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }
  default boolean keyPressed(int keyCode, int scanCode, int modifiers) { return false; }
}
