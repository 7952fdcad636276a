// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen: a menu screen with slots and labels.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
  protected int imageWidth = 176;
  protected int imageHeight = 166;
  protected int titleLabelX = 8;
  protected int titleLabelY = 6;
  protected int inventoryLabelX = 8;
  protected int inventoryLabelY = imageHeight - 94;
  protected final T menu;
  protected final Component playerInventoryTitle;
  protected Slot hoveredSlot;
  protected int leftPos;
  protected int topPos;

  public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
    super(title);
    this.menu = menu;
    this.playerInventoryTitle = playerInventory.getDisplayName();
  }

  @Override public boolean isPauseScreen() { return false; }
  protected void containerTick() { }
  protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

  @Override
  protected void init() {
    leftPos = (width - imageWidth) / 2;
    topPos = (height - imageHeight) / 2;
  }

  @Override
  public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    super.render(graphics, mouseX, mouseY, partialTick);
    graphics.pose().pushPose();
    graphics.pose().translate(leftPos, topPos, 0.0F);
    hoveredSlot = null;
    for (Slot slot : menu.slots) {
      if (!slot.isActive()) continue;
      graphics.renderItem(slot.getItem(), slot.x, slot.y);
      graphics.renderItemDecorations(font, slot.getItem(), slot.x, slot.y);
      if (isHovering(slot.x, slot.y, 16, 16, mouseX, mouseY)) hoveredSlot = slot;
    }
    renderLabels(graphics, mouseX, mouseY);
    graphics.pose().popPose();
  }

  @Override
  public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    super.renderBackground(graphics, mouseX, mouseY, partialTick);
    renderBg(graphics, partialTick, mouseX, mouseY);
  }

  protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
    graphics.drawString(font, title, titleLabelX, titleLabelY, 0x404040, false);
    graphics.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0x404040, false);
  }

  protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
    if (hoveredSlot != null && hoveredSlot.hasItem()) graphics.renderTooltip(font, hoveredSlot.getItem(), mouseX, mouseY);
  }

  protected boolean isHovering(int x, int y, int width, int height, double mouseX, double mouseY) {
    mouseX -= leftPos;
    mouseY -= topPos;
    return mouseX >= x - 1 && mouseX < x + width + 1 && mouseY >= y - 1 && mouseY < y + height + 1;
  }

  @Override
  public final void tick() {
    if (minecraft.player != null && minecraft.player.isAlive()) containerTick();
    else onClose();
  }

  @Override
  public void onClose() {
    if (minecraft.player != null) minecraft.player.closeContainer();
    super.onClose();
  }
}
