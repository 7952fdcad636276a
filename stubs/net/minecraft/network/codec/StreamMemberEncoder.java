// Stand-in for Minecraft's net.minecraft.network.codec.StreamMemberEncoder: an encoder written as the value's own method.
package net.minecraft.network.codec;

public interface StreamMemberEncoder<O, T> {
  void encode(T value, O buffer);
}
