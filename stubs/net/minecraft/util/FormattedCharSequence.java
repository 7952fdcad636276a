// Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence: a styled run of characters for rendering.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public interface FormattedCharSequence {
  FormattedCharSequence EMPTY = sink -> true;

  boolean accept(FormattedCharSink sink);

  static FormattedCharSequence forward(String text, Style style) {
    // Index is always 0 here; vanilla passes each character's position.
    return sink -> text.codePoints().allMatch(cp -> sink.accept(0, style, cp));
  }
  static String toPlainString(FormattedCharSequence seq) {
    StringBuilder b = new StringBuilder();
    seq.accept((i, style, cp) -> { b.appendCodePoint(cp); return true; });
    return b.toString();
  }
}
