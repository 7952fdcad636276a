// Stand-in for Minecraft's net.minecraft.nbt.StringTag: a string NBT value.
package net.minecraft.nbt;

public final class StringTag implements Tag {
  private final String data;

  private StringTag(String data) { this.data = data; }

  public static StringTag valueOf(String data) { return new StringTag(java.util.Objects.requireNonNull(data)); }

  @Override public byte getId() { return TAG_STRING; }
  @Override public Tag copy() { return this; }
  @Override public String getAsString() { return data; }
  @Override public boolean equals(Object o) { return this == o || o instanceof StringTag s && data.equals(s.data); }
  @Override public int hashCode() { return data.hashCode(); }
  @Override public String toString() { return "\"" + data.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }
}
