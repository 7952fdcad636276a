// Stand-in for Minecraft's net.minecraft.network.chat.ComponentContents: what a component itself says.
package net.minecraft.network.chat;

public interface ComponentContents {
  String text();
}
