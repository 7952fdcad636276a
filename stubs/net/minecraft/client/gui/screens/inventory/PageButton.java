// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.PageButton: page-turn button.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;

public class PageButton extends Button {
  /**
   * The direction and sound flags are ignored, unlike Minecraft.
   */
  public PageButton(int x, int y, boolean isForward, OnPress onPress, boolean playTurnSound) {
    super(x, y, 23, 13, Component.empty(), onPress, DEFAULT_NARRATION);
  }
}
