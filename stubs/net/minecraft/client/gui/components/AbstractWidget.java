// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget: a widget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.events.*;
import net.minecraft.network.chat.*;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
  protected int width, height;
  /**
   * The position is fixed at construction here, unlike Minecraft, which has setX and setY for
   * moving widgets.
   */
  private final int x, y;
  private Component message;
  protected boolean isHovered;
  public boolean active = true;
  private Tooltip tooltip;

  public AbstractWidget(int x, int y, int width, int height, Component message) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.message = message;
  }

  public int getX() { return x; }
  public int getY() { return y; }
  public int getWidth() { return width; }
  public int getHeight() { return height; }
  public Component getMessage() { return message; }
  public void setMessage(Component message) { this.message = message; }
  public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }
  public boolean isHoveredOrFocused() { return isHovered; }
  public void onClick(double mouseX, double mouseY) { }
  protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

  public final void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    isHovered = isMouseOver(mouseX, mouseY);
    renderWidget(graphics, mouseX, mouseY, partialTick);
    if (isHovered && tooltip != null) graphics.renderTooltip(null, tooltip.getMessage(), mouseX, mouseY);
  }

  /**
   * No click sound plays here, unlike Minecraft, which plays one before onClick.
   */
  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    if (button != 0 || !isMouseOver(mouseX, mouseY)) return false;
    onClick(mouseX, mouseY);
    return true;
  }

  public boolean isMouseOver(double mouseX, double mouseY) {
    return active && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
  }
}
