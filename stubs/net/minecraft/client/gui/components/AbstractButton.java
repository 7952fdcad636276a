// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractButton: a clickable widget.
package net.minecraft.client.gui.components;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;

public abstract class AbstractButton extends AbstractWidget {
  public AbstractButton(int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

  public abstract void onPress();
  public void onClick(double mouseX, double mouseY) { onPress(); }

  /**
   * A flat rectangle is drawn here, unlike Minecraft, which blits the button sprite.
   */
  protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    graphics.fill(getX(), getY(), getX() + width, getY() + height, active ? 0xFF606060 : 0xFF303030);
    graphics.drawCenteredString(Minecraft.getInstance().font, getMessage(), getX() + width / 2, getY() + (height - 8) / 2, active ? 0xFFFFFF : 0xA0A0A0);
  }
}
