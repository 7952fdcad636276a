// Stand-in for Minecraft's net.minecraft.network.chat.Style: immutable text style (null = inherit).
package net.minecraft.network.chat;

import java.util.Objects;

import net.minecraft.ChatFormatting;

public final class Style {
  public static final Style EMPTY = new Style(null, null, null, null, null);
  private final TextColor color;
  private final Boolean bold;
  private final Boolean italic;
  private final Boolean underlined;
  private final ClickEvent clickEvent;

  private Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, ClickEvent clickEvent) {
    this.color = color;
    this.bold = bold;
    this.italic = italic;
    this.underlined = underlined;
    this.clickEvent = clickEvent;
  }

  public TextColor getColor() { return color; }
  public ClickEvent getClickEvent() { return clickEvent; }
  public boolean isEmpty() { return equals(EMPTY); }

  public Style withColor(TextColor c) { return new Style(c, bold, italic, underlined, clickEvent); }
  public Style withColor(ChatFormatting f) { return withColor(f == null ? null : TextColor.fromLegacyFormat(f)); }
  public Style withColor(int rgb) { return withColor(TextColor.fromRgb(rgb)); }
  public Style withBold(Boolean v) { return new Style(color, v, italic, underlined, clickEvent); }
  public Style withItalic(Boolean v) { return new Style(color, bold, v, underlined, clickEvent); }
  public Style withUnderlined(Boolean v) { return new Style(color, bold, italic, v, clickEvent); }
  public Style withClickEvent(ClickEvent e) { return new Style(color, bold, italic, underlined, e); }

  public Style applyFormat(ChatFormatting f) {
    return switch (f) {
      case BOLD -> withBold(true);
      case UNDERLINE -> withUnderlined(true);
      case ITALIC -> withItalic(true);
      case RESET -> EMPTY;
      case OBFUSCATED, STRIKETHROUGH -> this;
      default -> withColor(f);
    };
  }

  public Style applyFormats(ChatFormatting... formats) {
    Style s = this;
    for (ChatFormatting f : formats) s = s.applyFormat(f);
    return s;
  }

  public Style applyTo(Style parent) {
    return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold, italic != null ? italic : parent.italic,
        underlined != null ? underlined : parent.underlined, clickEvent != null ? clickEvent : parent.clickEvent);
  }

  @Override public boolean equals(Object o) {
    return this == o || o instanceof Style s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold)
        && Objects.equals(italic, s.italic) && Objects.equals(underlined, s.underlined) && Objects.equals(clickEvent, s.clickEvent);
  }
  @Override public int hashCode() { return Objects.hash(color, bold, italic, underlined, clickEvent); }
  @Override public String toString() { return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined + ", clickEvent=" + clickEvent + "}"; }
}
