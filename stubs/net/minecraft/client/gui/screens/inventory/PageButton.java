// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.PageButton: the 23x13 book page-turn arrow.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PageButton extends Button {
  private final boolean isForward;

  public PageButton(int x, int y, boolean isForward, OnPress onPress, boolean playTurnSound) {
    super(x, y, 23, 13, Component.empty(), onPress, DEFAULT_NARRATION);
    this.isForward = isForward;
  }

  @Override
  public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    String sprite = (isForward ? "widget/page_forward" : "widget/page_backward") + (isHoveredOrFocused() ? "_highlighted" : "");
    graphics.blit(ResourceLocation.withDefaultNamespace(sprite), getX(), getY(), 0.0F, 0.0F, 23, 13, 23, 13);
  }
}
