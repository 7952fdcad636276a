// Stand-in for Minecraft's net.minecraft.nbt.ByteTag: a byte NBT value.
package net.minecraft.nbt;

public final class ByteTag extends NumericTag {
  private final byte data;

  private ByteTag(byte data) { this.data = data; }

  public static ByteTag valueOf(byte data) { return new ByteTag(data); }
  public static final ByteTag ZERO = valueOf((byte) 0);
  public static final ByteTag ONE = valueOf((byte) 1);

  public static ByteTag valueOf(boolean b) { return b ? ONE : ZERO; }

  @Override public byte getId() { return TAG_BYTE; }
  @Override public Number getAsNumber() { return data; }
  @Override public String toString() { return data + "b"; }
}
