// Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen: a screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.components.events.*;
import net.minecraft.network.chat.*;

public abstract class Screen implements Renderable, GuiEventListener {
  public static final List<String> OPENED_LINKS = new ArrayList<>();
  protected final Component title;
  public final List<Renderable> renderables = new ArrayList<>();
  protected Minecraft minecraft;
  protected Font font;
  public int width, height;

  protected Screen(Component title) { this.title = title; }

  public void tick() { }
  public boolean isPauseScreen() { return true; }
  public void onClose() { minecraft.setScreen(null); }
  protected void init() { }
  protected void clearWidgets() { renderables.clear(); }
  public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { graphics.fill(0, 0, width, height, 0xC0101010); }

  public final void init(Minecraft minecraft, int width, int height) {
    this.minecraft = minecraft;
    font = minecraft.font;
    this.width = width;
    this.height = height;
    clearWidgets();
    init();
  }

  protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
    renderables.add(widget);
    return widget;
  }

  public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    renderBackground(graphics, mouseX, mouseY, partialTick);
    for (Renderable r : List.copyOf(renderables)) r.render(graphics, mouseX, mouseY, partialTick);
  }

  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    return List.copyOf(renderables).stream().anyMatch(r -> ((GuiEventListener) r).mouseClicked(mouseX, mouseY, button));
  }

  public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
    // Escape always closes the screen here, unlike Minecraft, which first checks shouldCloseOnEsc.
    if (keyCode == 256) onClose();
    return keyCode == 256;
  }

  public boolean handleComponentClicked(Style style) {
    ClickEvent event = style == null ? null : style.getClickEvent();
    if (event == null || event.getAction() != ClickEvent.Action.OPEN_URL) return false;
    // The URL is recorded instead of opened, unlike Minecraft, which asks for confirmation and
    // then opens a browser.
    return OPENED_LINKS.add(event.getValue());
  }
}
