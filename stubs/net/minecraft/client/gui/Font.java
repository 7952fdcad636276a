// Stand-in for Minecraft's net.minecraft.client.gui.Font: every character 6 pixels wide, lines 9 high, word wrap at spaces.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.util.FormattedCharSequence;

public class Font {
  public static final int CHAR_WIDTH = 6;
  public final int lineHeight = 9;

  public int width(String text) { return text == null ? 0 : text.length() * CHAR_WIDTH; }
  public int width(FormattedText text) { return width(text.getString()); }
  public int width(FormattedCharSequence text) { return width(FormattedCharSequence.toPlainString(text)); }

  public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
    int max = Math.max(1, maxWidth / CHAR_WIDTH);
    List<FormattedCharSequence> lines = new ArrayList<>();
    for (String paragraph : text.getString().split("\n", -1)) {
      StringBuilder line = new StringBuilder();
      for (String word : paragraph.split(" ", -1)) {
        if (line.length() > 0 && line.length() + 1 + word.length() > max) {
          lines.add(FormattedCharSequence.forward(line.toString(), Style.EMPTY));
          line.setLength(0);
        }
        if (line.length() > 0) line.append(' ');
        line.append(word);
        for (; line.length() > max; line.delete(0, max)) lines.add(FormattedCharSequence.forward(line.substring(0, max), Style.EMPTY));
      }
      lines.add(FormattedCharSequence.forward(line.toString(), Style.EMPTY));
    }
    return lines;
  }
}
