// Stand-in for Minecraft's net.minecraft.util.FormattedCharSink: receives styled code points.
package net.minecraft.util;

public interface FormattedCharSink {
  boolean accept(int index, net.minecraft.network.chat.Style style, int codePoint);
}
