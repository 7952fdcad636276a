// Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen: widgets, init at a size, input dispatch to children.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.*;

import org.lwjgl.glfw.GLFW;

public abstract class Screen implements Renderable, GuiEventListener {
  public static final List<String> OPENED_LINKS = new ArrayList<>();
  protected final Component title;
  private final List<GuiEventListener> children = new ArrayList<>();
  public final List<Renderable> renderables = new ArrayList<>();
  protected Minecraft minecraft;
  protected Font font;
  public int width;
  public int height;
  private GuiEventListener focused;

  protected Screen(Component title) {
    this.title = title;
  }

  @Override public void setFocused(boolean focused) { }
  @Override public boolean isFocused() { return false; }
  public void tick() { }
  public void removed() { }
  public boolean isPauseScreen() { return true; }
  public boolean shouldCloseOnEsc() { return true; }
  public void onClose() { minecraft.setScreen(null); }
  protected void init() { }

  public final void init(Minecraft minecraft, int width, int height) {
    this.minecraft = minecraft;
    this.font = minecraft.font;
    this.width = width;
    this.height = height;
    clearWidgets();
    init();
  }

  protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
    renderables.add(widget);
    children.add(widget);
    return widget;
  }

  protected void clearWidgets() {
    renderables.clear();
    children.clear();
    focused = null;
  }

  public void setFocused(GuiEventListener listener) {
    if (focused != null) focused.setFocused(false);
    focused = listener;
    if (listener != null) listener.setFocused(true);
  }

  @Override
  public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    renderBackground(graphics, mouseX, mouseY, partialTick);
    for (Renderable renderable : List.copyOf(renderables)) renderable.render(graphics, mouseX, mouseY, partialTick);
  }

  public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    graphics.fill(0, 0, width, height, 0xC0101010);
  }

  @Override
  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    for (GuiEventListener child : List.copyOf(children)) {
      if (child.mouseClicked(mouseX, mouseY, button)) {
        setFocused(child);
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
    for (GuiEventListener child : List.copyOf(children)) {
      if (child.isMouseOver(mouseX, mouseY) && child.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) return true;
    }
    return false;
  }

  @Override
  public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
    if (keyCode == GLFW.GLFW_KEY_ESCAPE && shouldCloseOnEsc()) {
      onClose();
      return true;
    }
    return focused != null && focused.keyPressed(keyCode, scanCode, modifiers);
  }

  public boolean handleComponentClicked(Style style) {
    ClickEvent event = style == null ? null : style.getClickEvent();
    if (event == null || event.getAction() != ClickEvent.Action.OPEN_URL) return false;
    OPENED_LINKS.add(event.getValue());
    return true;
  }
}
