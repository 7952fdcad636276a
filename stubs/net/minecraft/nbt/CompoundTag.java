// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag: a string-keyed map of NBT values with typed access.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
  private final Map<String, Tag> tags;

  public CompoundTag() { this(new HashMap<>()); }
  protected CompoundTag(Map<String, Tag> tags) { this.tags = tags; }

  public Tag put(String key, Tag value) {
    if (value == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
    return tags.put(key, value);
  }
  public void putInt(String key, int v) { tags.put(key, IntTag.valueOf(v)); }
  public void putLong(String key, long v) { tags.put(key, LongTag.valueOf(v)); }
  public void putDouble(String key, double v) { tags.put(key, DoubleTag.valueOf(v)); }
  public void putString(String key, String v) { tags.put(key, StringTag.valueOf(v)); }
  public void putBoolean(String key, boolean v) { tags.put(key, ByteTag.valueOf(v)); }
  public void putUUID(String key, UUID v) { tags.put(key, NbtUtils.createUUID(v)); }

  public Tag get(String key) { return tags.get(key); }
  public boolean contains(String key) { return tags.containsKey(key); }
  public boolean contains(String key, int type) {
    int actual = tags.containsKey(key) ? tags.get(key).getId() : TAG_END;
    return actual == type || type == TAG_ANY_NUMERIC && actual >= TAG_BYTE && actual <= TAG_DOUBLE;
  }
  public boolean hasUUID(String key) {
    return tags.get(key) instanceof IntArrayTag t && t.size() == 4;
  }

  private NumericTag number(String key) { return tags.get(key) instanceof NumericTag n ? n : null; }
  public int getInt(String key) { NumericTag n = number(key); return n == null ? 0 : n.getAsInt(); }
  public long getLong(String key) { NumericTag n = number(key); return n == null ? 0L : n.getAsLong(); }
  public double getDouble(String key) { NumericTag n = number(key); return n == null ? 0D : n.getAsDouble(); }
  public boolean getBoolean(String key) { return getInt(key) != 0; }
  public String getString(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }
  public UUID getUUID(String key) { return NbtUtils.loadUUID(tags.get(key)); }
  public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
  public ListTag getList(String key, int elementType) {
    if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == elementType)) return l;
    return new ListTag();
  }

  public void remove(String key) { tags.remove(key); }
  public Set<String> getAllKeys() { return tags.keySet(); }
  public int size() { return tags.size(); }
  public boolean isEmpty() { return tags.isEmpty(); }

  @Override public byte getId() { return TAG_COMPOUND; }
  @Override public CompoundTag copy() {
    Map<String, Tag> m = new HashMap<>();
    tags.forEach((k, v) -> m.put(k, v.copy()));
    return new CompoundTag(m);
  }

  @Override public boolean equals(Object o) { return this == o || o instanceof CompoundTag c && tags.equals(c.tags); }
  @Override public int hashCode() { return tags.hashCode(); }
  @Override public String toString() {
    StringBuilder b = new StringBuilder("{");
    tags.keySet().stream().sorted().forEach(k -> {
      if (b.length() > 1) b.append(',');
      b.append(k.matches("[A-Za-z0-9._+-]+") ? k : StringTag.valueOf(k).toString()).append(':').append(tags.get(k));
    });
    return b.append('}').toString();
  }
}
