// Stand-in for Minecraft's net.minecraft.network.chat.Style: immutable text style (colour, underline, click).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Unlike Minecraft's Style, this stub keeps only colour, underline and click event, and has no
 * equals, so two styles compare by identity.
 */
public final class Style {
  public static final Style EMPTY = new Style(null, null, null);
  private final ChatFormatting color;
  private final Boolean underlined;
  private final ClickEvent clickEvent;

  private Style(ChatFormatting color, Boolean underlined, ClickEvent clickEvent) {
    this.color = color;
    this.underlined = underlined;
    this.clickEvent = clickEvent;
  }

  public ClickEvent getClickEvent() { return clickEvent; }
  public Style withColor(ChatFormatting c) { return new Style(c, underlined, clickEvent); }
  public Style withUnderlined(Boolean v) { return new Style(color, v, clickEvent); }
  public Style withClickEvent(ClickEvent e) { return new Style(color, underlined, e); }
}
