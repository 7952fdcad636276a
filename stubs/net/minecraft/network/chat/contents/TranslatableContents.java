// Stand-in for Minecraft's net.minecraft.network.chat.contents.TranslatableContents: a translation key with
package net.minecraft.network.chat.contents;

import java.util.*;
import java.util.regex.*;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.*;

public class TranslatableContents implements ComponentContents {
  private final String key;
  private final String fallback;
  private final Object[] args;

  public TranslatableContents(String key, String fallback, Object[] args) {
    this.key = key;
    this.fallback = fallback;
    this.args = args;
  }

  public String getKey() { return key; }

  @Override public String text() {
    String pattern = Language.getInstance().getOrDefault(key, fallback != null ? fallback : key);
    Matcher m = Pattern.compile("%(?:(\\d+)\\$)?([s%])").matcher(pattern);
    StringBuilder out = new StringBuilder();
    int next = 0;
    while (m.find()) {
      if (m.group(2).equals("%")) { m.appendReplacement(out, "%"); continue; }
      int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
      if (index < 0 || index >= args.length) return pattern;
      else m.appendReplacement(out, Matcher.quoteReplacement(args[index] instanceof Component c ? c.getString() : String.valueOf(args[index])));
    }
    return m.appendTail(out).toString();
  }

  @Override public boolean equals(Object o) {
    return this == o || o instanceof TranslatableContents t && key.equals(t.key)
        && Objects.equals(fallback, t.fallback) && Arrays.equals(args, t.args);
  }
  @Override public int hashCode() { return 31 * key.hashCode() + Arrays.hashCode(args); }
  @Override public String toString() { return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}
