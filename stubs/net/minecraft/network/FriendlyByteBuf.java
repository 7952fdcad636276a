// Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf: a growable byte buffer with the game's encodings
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
  private byte[] data;
  private int readerIndex;
  private int writerIndex;

  public FriendlyByteBuf() { this(new byte[0]); }
  public FriendlyByteBuf(byte[] bytes) {
    this.data = bytes.clone();
    this.writerIndex = bytes.length;
  }

  private void ensure(int more) {
    if (writerIndex + more > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + more + 16));
  }
  private void need(int n) {
    if (readerIndex + n > writerIndex)
      throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")");
  }

  public byte[] array() { return Arrays.copyOfRange(data, readerIndex, writerIndex); }

  public FriendlyByteBuf writeByte(int v) { ensure(1); data[writerIndex++] = (byte) v; return this; }
  public byte readByte() { need(1); return data[readerIndex++]; }
  public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
  public boolean readBoolean() { return readByte() != 0; }
  public FriendlyByteBuf writeShort(int v) { writeByte(v >> 8); return writeByte(v); }
  public short readShort() { return (short) ((readByte() & 0xFF) << 8 | readByte() & 0xFF); }
  public FriendlyByteBuf writeInt(int v) { writeShort(v >> 16); return writeShort(v); }
  public int readInt() { return (readShort() & 0xFFFF) << 16 | readShort() & 0xFFFF; }
  public FriendlyByteBuf writeLong(long v) { writeInt((int) (v >> 32)); return writeInt((int) v); }
  public long readLong() { return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL; }
  public FriendlyByteBuf writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }
  public float readFloat() { return Float.intBitsToFloat(readInt()); }
  public FriendlyByteBuf writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }
  public double readDouble() { return Double.longBitsToDouble(readLong()); }
  public FriendlyByteBuf writeBytes(byte[] bytes) { ensure(bytes.length); System.arraycopy(bytes, 0, data, writerIndex, bytes.length); writerIndex += bytes.length; return this; }
  public FriendlyByteBuf readBytes(byte[] into) { need(into.length); System.arraycopy(data, readerIndex, into, 0, into.length); readerIndex += into.length; return this; }

  public FriendlyByteBuf writeVarInt(int v) {
    while ((v & ~0x7F) != 0) { writeByte(v & 0x7F | 0x80); v >>>= 7; }
    return writeByte(v);
  }
  public int readVarInt() {
    int value = 0, shift = 0;
    byte b;
    do {
      b = readByte();
      value |= (b & 0x7F) << shift;
      shift += 7;
      if (shift > 35) throw new RuntimeException("VarInt too big");
    } while ((b & 0x80) != 0);
    return value;
  }

  public FriendlyByteBuf writeByteArray(byte[] bytes) { writeVarInt(bytes.length); return writeBytes(bytes); }
  public byte[] readByteArray() { byte[] b = new byte[readVarInt()]; readBytes(b); return b; }
  public FriendlyByteBuf writeUtf(String s) { return writeUtf(s, 32767); }
  public FriendlyByteBuf writeUtf(String s, int maxLength) {
    if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
    return writeByteArray(s.getBytes(StandardCharsets.UTF_8));
  }
  public String readUtf(int maxLength) {
    String s = new String(readByteArray(), StandardCharsets.UTF_8);
    if (s.length() > maxLength) throw new IllegalArgumentException("The received string is longer than maximum allowed (" + maxLength + ")");
    return s;
  }

  public FriendlyByteBuf writeBlockPos(BlockPos pos) { return writeLong(pos.asLong()); }
  public BlockPos readBlockPos() { return BlockPos.of(readLong()); }
  public FriendlyByteBuf writeResourceLocation(ResourceLocation id) { return writeUtf(id.toString()); }
  public ResourceLocation readResourceLocation() { return ResourceLocation.parse(readUtf(32767)); }
  public FriendlyByteBuf writeEnum(Enum<?> value) { return writeVarInt(value.ordinal()); }
  public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[readVarInt()]; }

}
