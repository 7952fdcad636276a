// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen: a menu screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

/**
 * Clicks on slots are not handled here, unlike Minecraft, which sends slot clicks to the server
 * through the game mode.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
  protected int imageWidth = 176, imageHeight = 166, titleLabelX = 8, titleLabelY = 6, inventoryLabelX = 8, inventoryLabelY = 72;
  protected final T menu;
  protected final Component playerInventoryTitle;
  protected Slot hoveredSlot;
  protected int leftPos, topPos;

  public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
    super(title);
    this.menu = menu;
    playerInventoryTitle = Component.translatable("container.inventory");
  }

  public boolean isPauseScreen() { return false; }
  public final void tick() { containerTick(); }
  protected void containerTick() { }
  protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

  protected void init() {
    leftPos = (width - imageWidth) / 2;
    topPos = (height - imageHeight) / 2;
  }

  public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    super.render(graphics, mouseX, mouseY, partialTick);
    graphics.pose().pushPose();
    graphics.pose().translate(leftPos, topPos, 0);
    // Only items and counts are drawn, unlike Minecraft, which also highlights the hovered slot
    // and draws the carried stack.
    hoveredSlot = null;
    for (Slot slot : menu.slots) {
      graphics.renderItem(slot.getItem(), slot.x, slot.y);
      graphics.renderItemDecorations(font, slot.getItem(), slot.x, slot.y);
      if (isHovering(slot.x, slot.y, 16, 16, mouseX, mouseY)) hoveredSlot = slot;
    }
    renderLabels(graphics, mouseX, mouseY);
    graphics.pose().popPose();
  }

  public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { renderBg(graphics, partialTick, mouseX, mouseY); }

  protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) { }

  protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
    if (hoveredSlot != null && hoveredSlot.hasItem()) graphics.renderTooltip(font, hoveredSlot.getItem(), mouseX, mouseY);
  }

  protected boolean isHovering(int x, int y, int width, int height, double mouseX, double mouseY) {
    return mouseX - leftPos >= x - 1 && mouseX - leftPos < x + width + 1 && mouseY - topPos >= y - 1 && mouseY - topPos < y + height + 1;
  }

  public void onClose() {
    minecraft.player.closeContainer();
    super.onClose();
  }
}
