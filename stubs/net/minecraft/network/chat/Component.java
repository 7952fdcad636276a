// Stand-in for Minecraft's net.minecraft.network.chat.Component: styled, translatable chat text.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.network.chat.contents.*;
import net.minecraft.util.FormattedCharSequence;

public interface Component extends FormattedText {
  Style getStyle();
  ComponentContents getContents();
  List<Component> getSiblings();

  @Override
  default String getString() {
    StringBuilder b = new StringBuilder(getContents().text());
    for (Component sibling : getSiblings()) b.append(sibling.getString());
    return b.toString();
  }

  default MutableComponent copy() {
    MutableComponent c = MutableComponent.create(getContents()).setStyle(getStyle());
    for (Component sibling : getSiblings()) c.append(sibling.copy());
    return c;
  }

  static MutableComponent literal(String text) { return MutableComponent.create(PlainTextContents.create(text)); }
  static MutableComponent empty() { return MutableComponent.create(PlainTextContents.EMPTY); }
  static MutableComponent translatable(String key) { return MutableComponent.create(new TranslatableContents(key, null, new Object[0])); }
  static MutableComponent translatable(String key, Object... args) { return MutableComponent.create(new TranslatableContents(key, null, args)); }
}
