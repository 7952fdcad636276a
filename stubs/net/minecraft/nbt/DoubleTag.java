// Stand-in for Minecraft's net.minecraft.nbt.DoubleTag: a double NBT value.
package net.minecraft.nbt;

public final class DoubleTag extends NumericTag {
  private final double data;

  private DoubleTag(double data) { this.data = data; }

  public static DoubleTag valueOf(double data) { return new DoubleTag(data); }

  @Override public byte getId() { return TAG_DOUBLE; }
  @Override public Number getAsNumber() { return data; }
  @Override public String toString() { return data + "d"; }
}
