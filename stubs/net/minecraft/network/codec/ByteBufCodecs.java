// Stand-in for Minecraft's net.minecraft.network.codec.ByteBufCodecs: stream codecs for plain values.
package net.minecraft.network.codec;

import java.util.*;

import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
  public static final StreamCodec<FriendlyByteBuf, Boolean> BOOL = StreamCodec.of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);
  public static final StreamCodec<FriendlyByteBuf, Byte> BYTE = StreamCodec.of((b, v) -> b.writeByte(v), FriendlyByteBuf::readByte);
  public static final StreamCodec<FriendlyByteBuf, Integer> INT = StreamCodec.of(FriendlyByteBuf::writeInt, FriendlyByteBuf::readInt);
  public static final StreamCodec<FriendlyByteBuf, Integer> VAR_INT = StreamCodec.of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);
  public static final StreamCodec<FriendlyByteBuf, Float> FLOAT = StreamCodec.of(FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat);
  public static final StreamCodec<FriendlyByteBuf, Double> DOUBLE = StreamCodec.of(FriendlyByteBuf::writeDouble, FriendlyByteBuf::readDouble);

  private ByteBufCodecs() {}

  public static <B extends FriendlyByteBuf, V> StreamCodec<B, List<V>> list(StreamCodec<? super B, V> element) {
    return StreamCodec.of((buffer, list) -> {
      buffer.writeVarInt(list.size());
      for (V v : list) element.encode(buffer, v);
    }, buffer -> {
      int n = buffer.readVarInt();
      List<V> out = new ArrayList<>(n);
      for (int i = 0; i < n; i++) out.add(element.decode(buffer));
      return out;
    });
  }
}
