// Stand-in for Minecraft's net.minecraft.network.chat.Component: styled, translatable chat text.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component extends FormattedText {
  Style getStyle();
  ComponentContents getContents();
  List<Component> getSiblings();

  default String getString() {
    StringBuilder b = new StringBuilder(getContents().text());
    getSiblings().forEach(s -> b.append(s.getString()));
    return b.toString();
  }
  default MutableComponent copy() {
    MutableComponent c = MutableComponent.create(getContents()).setStyle(getStyle());
    // Each sibling is deep-copied here, whereas Minecraft's copy puts the same sibling components
    // into a new list.
    getSiblings().forEach(s -> c.append(s.copy()));
    return c;
  }
  static MutableComponent literal(String text) { return MutableComponent.create(() -> text); }
  static MutableComponent empty() { return literal(""); }
  static MutableComponent translatable(String key, Object... args) { return MutableComponent.create(new TranslatableContents(key, args)); }
}
