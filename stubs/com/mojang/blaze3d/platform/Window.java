// Stand-in for Minecraft's com.mojang.blaze3d.platform.Window: a window size with a GUI scale, no real window.
package com.mojang.blaze3d.platform;

public final class Window {
  private int width, height;
  private double guiScale;

  public Window(int width, int height, double guiScale) {
    setSize(width, height, guiScale);
  }

  public void setSize(int width, int height, double guiScale) {
    this.width = width;
    this.height = height;
    this.guiScale = guiScale;
  }

  public int getWidth() { return width; }
  public int getHeight() { return height; }
  public int getGuiScaledWidth() { return (int) Math.ceil(width / guiScale); }
  public int getGuiScaledHeight() { return (int) Math.ceil(height / guiScale); }
}
