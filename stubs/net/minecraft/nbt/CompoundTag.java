// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag: a string-keyed map of NBT values with typed access.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
  private final Map<String, Tag> tags = new HashMap<>();

  public Tag put(String key, Tag value) { return tags.put(key, Objects.requireNonNull(value)); }
  public void putInt(String key, int v) { put(key, new Leaf(TAG_INT, v)); }
  public void putLong(String key, long v) { put(key, new Leaf(TAG_LONG, v)); }
  public void putFloat(String key, float v) { put(key, new Leaf(TAG_FLOAT, v)); }
  public void putDouble(String key, double v) { put(key, new Leaf(TAG_DOUBLE, v)); }
  public void putBoolean(String key, boolean v) { put(key, new Leaf(TAG_BYTE, (byte) (v ? 1 : 0))); }
  public void putString(String key, String v) { put(key, new Leaf(TAG_STRING, Objects.requireNonNull(v))); }
  public void putUUID(String key, UUID v) { put(key, new Leaf(TAG_INT_ARRAY, v)); }
  public Tag get(String key) { return tags.get(key); }
  public boolean contains(String key) { return tags.containsKey(key); }
  public boolean hasUUID(String key) { return tags.get(key) instanceof Leaf l && l.data instanceof UUID; }
  private Number number(String key) { return tags.get(key) instanceof Leaf l && l.data instanceof Number n ? n : 0; }
  public int getInt(String key) { return number(key).intValue(); }
  public long getLong(String key) { return number(key).longValue(); }
  public float getFloat(String key) { return number(key).floatValue(); }
  public double getDouble(String key) { return number(key).doubleValue(); }
  public boolean getBoolean(String key) { return getInt(key) != 0; }
  public String getString(String key) { return tags.get(key) instanceof Leaf l && l.data instanceof String s ? s : ""; }
  public UUID getUUID(String key) { return (UUID) ((Leaf) tags.get(key)).data; }
  public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
  /**
   * This stub ignores elementType and returns any stored list, where Minecraft returns an empty
   * list when the element type differs.
   */
  public ListTag getList(String key, int elementType) { return tags.get(key) instanceof ListTag l ? l : new ListTag(); }
  public void remove(String key) { tags.remove(key); }
  public Set<String> getAllKeys() { return tags.keySet(); }
  public boolean isEmpty() { return tags.isEmpty(); }
  public byte getId() { return TAG_COMPOUND; }
  public CompoundTag copy() {
    CompoundTag c = new CompoundTag();
    tags.forEach((k, v) -> c.tags.put(k, v.copy()));
    return c;
  }
  public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
  public int hashCode() { return tags.hashCode(); }
  /**
   * Prints the Java map form, not the SNBT text that Minecraft's tag gives.
   */
  public String toString() { return tags.toString(); }

  // one immutable leaf value (number, string or UUID) in place of the numeric/string/int-array tag classes
  private record Leaf(byte getId, Object data) implements Tag {
    public Tag copy() { return this; }
    public String toString() { return String.valueOf(data); }
  }
}
