// Stand-in for Minecraft's net.minecraft.network.chat.TextColor: an RGB text colour, optionally named.
package net.minecraft.network.chat;

import java.util.Locale;

import net.minecraft.ChatFormatting;

public final class TextColor {
  private final int value;
  private final String name;

  private TextColor(int value, String name) {
    this.value = value & 0xFFFFFF;
    this.name = name;
  }

  public static TextColor fromRgb(int rgb) { return new TextColor(rgb, null); }
  public static TextColor fromLegacyFormat(ChatFormatting f) { return f.isColor() ? new TextColor(f.getColor(), f.getName()) : null; }

  public int getValue() { return value; }
  public String serialize() { return name != null ? name : String.format(Locale.ROOT, "#%06X", value); }

  @Override public boolean equals(Object o) { return this == o || o instanceof TextColor c && value == c.value; }
  @Override public int hashCode() { return Integer.hashCode(value); }
  @Override public String toString() { return serialize(); }
}
