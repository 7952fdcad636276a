// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent: a component whose style and siblings change.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
  private final ComponentContents contents;
  private final List<Component> siblings = new ArrayList<>();
  private Style style = Style.EMPTY;

  MutableComponent(ComponentContents contents) { this.contents = contents; }

  public static MutableComponent create(ComponentContents contents) { return new MutableComponent(contents); }
  public ComponentContents getContents() { return contents; }
  public List<Component> getSiblings() { return siblings; }
  public Style getStyle() { return style; }
  public MutableComponent setStyle(Style style) { this.style = style; return this; }
  public MutableComponent append(String text) { return append(Component.literal(text)); }
  public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
  public MutableComponent withStyle(UnaryOperator<Style> edit) { return setStyle(edit.apply(style)); }
  /**
   * Any format is stored as the colour here, even bold or underline, unlike Minecraft, which
   * applies non-colour formats as flags.
   */
  public MutableComponent withStyle(ChatFormatting format) { return setStyle(style.withColor(format)); }
  public String toString() { return getString(); }
}
