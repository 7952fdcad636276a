// Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence: a styled run of characters for rendering.
package net.minecraft.util;

import java.util.List;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
  FormattedCharSequence EMPTY = sink -> true;

  boolean accept(FormattedCharSink sink);

  static FormattedCharSequence forward(String text, Style style) {
    return sink -> {
      for (int i = 0; i < text.length(); ) {
        int cp = text.codePointAt(i);
        if (!sink.accept(i, style, cp)) return false;
        i += Character.charCount(cp);
      }
      return true;
    };
  }

  static String toPlainString(FormattedCharSequence seq) {
    StringBuilder b = new StringBuilder();
    seq.accept((i, style, cp) -> { b.appendCodePoint(cp); return true; });
    return b.toString();
  }
}
