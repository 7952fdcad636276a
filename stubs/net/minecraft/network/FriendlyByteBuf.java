// Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf: a growable byte buffer with varint encodings.
package net.minecraft.network;

import java.util.Arrays;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
  private byte[] data;
  private int reader, writer;

  public FriendlyByteBuf() { this(new byte[0]); }
  public FriendlyByteBuf(byte[] bytes) { data = bytes.clone(); writer = bytes.length; }

  public byte[] array() { return Arrays.copyOfRange(data, reader, writer); }
  public FriendlyByteBuf writeByte(int v) {
    if (writer == data.length) data = Arrays.copyOf(data, writer * 2 + 16);
    data[writer++] = (byte) v;
    return this;
  }
  public byte readByte() {
    if (reader >= writer) throw new IndexOutOfBoundsException("read past the end of the buffer");
    return data[reader++];
  }
  public FriendlyByteBuf writeVarInt(int v) {
    for (; (v & ~0x7F) != 0; v >>>= 7) writeByte(v & 0x7F | 0x80);
    return writeByte(v);
  }
  /**
   * Unlike Minecraft, which throws once a varint runs past five bytes, this stub reads a varint of
   * any length.
   */
  public int readVarInt() {
    int v = 0;
    for (int shift = 0; ; shift += 7) {
      byte b = readByte();
      v |= (b & 0x7F) << shift;
      if (b >= 0) return v;
    }
  }
  /**
   * Minecraft writes a block position as one packed long; this stub writes three varints, so the
   * bytes differ.
   */
  public FriendlyByteBuf writeBlockPos(BlockPos p) { return writeVarInt(p.getX()).writeVarInt(p.getY()).writeVarInt(p.getZ()); }
  public BlockPos readBlockPos() { return new BlockPos(readVarInt(), readVarInt(), readVarInt()); }
  public FriendlyByteBuf writeEnum(Enum<?> v) { return writeVarInt(v.ordinal()); }
  public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[readVarInt()]; }
}
