// Stand-in for Minecraft's net.minecraft.client.gui.Font: fixed-width text.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.util.*;

public class Font {
  public final int lineHeight = 9;

  /**
   * Each character counts six pixels here, unlike Minecraft, which adds up per-glyph widths from
   * the font.
   */
  public int width(String text) { return text == null ? 0 : text.length() * 6; }
  public int width(FormattedText text) { return width(text.getString()); }
  public int width(FormattedCharSequence text) { return width(FormattedCharSequence.toPlainString(text)); }

  public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
    int max = Math.max(1, maxWidth / 6);
    List<FormattedCharSequence> lines = new ArrayList<>();
    for (String paragraph : text.getString().split("\n", -1)) {
      String line = "";
      for (String word : paragraph.split(" ", -1)) {
        if (!line.isEmpty() && line.length() + 1 + word.length() > max) {
          lines.add(FormattedCharSequence.forward(line, Style.EMPTY));
          line = "";
        }
        for (line = line.isEmpty() ? word : line + " " + word; line.length() > max; line = line.substring(max))
          lines.add(FormattedCharSequence.forward(line.substring(0, max), Style.EMPTY));
      }
      lines.add(FormattedCharSequence.forward(line, Style.EMPTY));
    }
    return lines;
  }
}
