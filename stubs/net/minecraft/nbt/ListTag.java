// Stand-in for Minecraft's net.minecraft.nbt.ListTag: a list of NBT values that all share one type.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends AbstractList<Tag> implements Tag {
  private final List<Tag> list;
  private byte type;

  public ListTag() { this(new ArrayList<>(), (byte) TAG_END); }
  ListTag(List<Tag> list, byte type) {
    this.list = list;
    this.type = type;
  }

  private boolean accepts(Tag tag) {
    if (tag.getId() == TAG_END) return false;
    if (type == TAG_END) { type = tag.getId(); return true; }
    return type == tag.getId();
  }

  @Override public Tag get(int i) { return list.get(i); }
  @Override public int size() { return list.size(); }
  @Override public Tag set(int i, Tag tag) {
    if (!accepts(tag)) throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
    return list.set(i, tag);
  }
  @Override public void add(int i, Tag tag) {
    if (!accepts(tag)) throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
    list.add(i, tag);
  }
  @Override public Tag remove(int i) {
    Tag old = list.remove(i);
    if (list.isEmpty()) type = TAG_END;
    return old;
  }
  @Override public void clear() { list.clear(); type = TAG_END; }

  public int getElementType() { return type; }
  public CompoundTag getCompound(int i) { return i >= 0 && i < size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
  public String getString(int i) { return i >= 0 && i < size() ? list.get(i).getAsString() : ""; }
  private NumericTag number(int i) { return i >= 0 && i < size() && list.get(i) instanceof NumericTag n ? n : null; }
  public int getInt(int i) { NumericTag n = number(i); return n == null ? 0 : n.getAsInt(); }
  public double getDouble(int i) { NumericTag n = number(i); return n == null ? 0 : n.getAsDouble(); }

  @Override public byte getId() { return TAG_LIST; }
  @Override public ListTag copy() {
    List<Tag> copy = new ArrayList<>();
    for (Tag t : list) copy.add(t.copy());
    return new ListTag(copy, type);
  }
  @Override public boolean equals(Object o) { return this == o || o instanceof ListTag l && list.equals(l.list); }
  @Override public int hashCode() { return list.hashCode(); }
  @Override public String toString() { return list.toString().replace(", ", ","); }
}
