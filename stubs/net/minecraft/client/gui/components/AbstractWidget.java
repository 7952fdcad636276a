// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget: a positioned widget with hover, focus and click.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
  protected int width;
  protected int height;
  private int x;
  private int y;
  private Component message;
  protected boolean isHovered;
  public boolean active = true;
  public boolean visible = true;
  private boolean focused;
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
  public void setX(int x) { this.x = x; }
  public void setY(int y) { this.y = y; }
  public int getWidth() { return width; }
  public int getHeight() { return height; }
  public Component getMessage() { return message; }
  public void setMessage(Component message) { this.message = message; }
  public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }
  public boolean isHoveredOrFocused() { return isHovered || focused; }
  public boolean isActive() { return active && visible; }
  @Override public void setFocused(boolean focused) { this.focused = focused; }
  @Override public boolean isFocused() { return focused; }
  public void onClick(double mouseX, double mouseY) { }

  @Override
  public final void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    if (!visible) return;
    isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    renderWidget(graphics, mouseX, mouseY, partialTick);
    if (isHovered && tooltip != null) graphics.renderTooltip(null, tooltip.getMessage(), mouseX, mouseY);
  }

  protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

  @Override
  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    if (button != 0 || !isMouseOver(mouseX, mouseY)) return false;
    onClick(mouseX, mouseY);
    return true;
  }

  @Override
  public boolean isMouseOver(double mouseX, double mouseY) {
    return isActive() && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
  }
}
