// Stand-in for Minecraft's net.minecraft.nbt.ListTag: a list of NBT values.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends AbstractList<Tag> implements Tag {
  private final List<Tag> list = new ArrayList<>();

  public Tag get(int i) { return list.get(i); }
  public int size() { return list.size(); }
  public Tag set(int i, Tag tag) { return list.set(i, tag); }
  /**
   * Unlike Minecraft's ListTag, which rejects a tag whose type differs from the list's, this stub
   * takes tags of mixed types.
   */
  public void add(int i, Tag tag) { list.add(i, tag); }
  public Tag remove(int i) { return list.remove(i); }
  public byte getId() { return TAG_LIST; }
  public ListTag copy() {
    ListTag c = new ListTag();
    list.forEach(t -> c.add(t.copy()));
    return c;
  }
}
