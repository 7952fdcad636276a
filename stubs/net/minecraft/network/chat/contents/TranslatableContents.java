// Stand-in for Minecraft's net.minecraft.network.chat.contents.TranslatableContents: a translation key with arguments.
package net.minecraft.network.chat.contents;

import java.util.*;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.*;

public record TranslatableContents(String getKey, Object[] getArgs) implements ComponentContents {
  public String text() {
    String pattern = Language.getInstance().getOrDefault(getKey, getKey);
    try {
      // Java's String.format is used here, so patterns such as %d work; Minecraft parses only
      // %s-style placeholders itself.
      return String.format(pattern, Arrays.stream(getArgs).map(a -> a instanceof Component c ? c.getString() : a).toArray());
    } catch (IllegalFormatException e) {
      return pattern;
    }
  }
}
