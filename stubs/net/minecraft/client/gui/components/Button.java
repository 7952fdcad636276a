// Stand-in for Minecraft's net.minecraft.client.gui.components.Button: a labelled button running its OnPress.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.network.chat.*;

public class Button extends AbstractButton {
  public static final CreateNarration DEFAULT_NARRATION = Supplier::get;
  protected final OnPress onPress;
  protected final CreateNarration createNarration;

  protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
    super(x, y, width, height, message);
    this.onPress = onPress;
    this.createNarration = createNarration;
  }

  public static Builder builder(Component message, OnPress onPress) {
    return new Builder(message, onPress);
  }

  @Override
  public void onPress() {
    onPress.onPress(this);
  }

  public interface OnPress {
    void onPress(Button button);
  }

  public interface CreateNarration {
    MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultNarration);
  }

  public static class Builder {
    private final Component message;
    private final OnPress onPress;
    private Tooltip tooltip;
    private int x, y, width = 150, height = 20;

    public Builder(Component message, OnPress onPress) {
      this.message = message;
      this.onPress = onPress;
    }

    public Builder pos(int x, int y) {
      this.x = x;
      this.y = y;
      return this;
    }

    public Builder size(int width, int height) {
      this.width = width;
      this.height = height;
      return this;
    }

    public Builder bounds(int x, int y, int width, int height) {
      return pos(x, y).size(width, height);
    }

    public Builder tooltip(Tooltip tooltip) {
      this.tooltip = tooltip;
      return this;
    }

    public Button build() {
      Button button = new Button(x, y, width, height, message, onPress, DEFAULT_NARRATION);
      button.setTooltip(tooltip);
      return button;
    }
  }
}
