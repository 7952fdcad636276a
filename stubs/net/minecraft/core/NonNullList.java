// Stand-in for Minecraft's net.minecraft.core.NonNullList: a list that refuses nulls.
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends AbstractList<E> {
  private final List<E> list;

  private NonNullList(List<E> list) { this.list = list; }

  public static <E> NonNullList<E> create() { return new NonNullList<>(new ArrayList<>()); }
  /**
   * The list can grow here, whereas Minecraft's withSize list is fixed-size, so add and remove
   * throw there.
   */
  public static <E> NonNullList<E> withSize(int size, E value) { return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, value))); }
  @SafeVarargs
  public static <E> NonNullList<E> of(E defaultValue, E... values) { return new NonNullList<>(new ArrayList<>(List.of(values))); }
  public E get(int i) { return list.get(i); }
  public E set(int i, E value) { return list.set(i, Objects.requireNonNull(value)); }
  public void add(int i, E value) { list.add(i, Objects.requireNonNull(value)); }
  public E remove(int i) { return list.remove(i); }
  public int size() { return list.size(); }
}
