// Stand-in for Minecraft's net.minecraft.world.item.component.CustomData: an immutable wrapper of a stack's custom NBT.
package net.minecraft.world.item.component;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class CustomData {
  public static final CustomData EMPTY = new CustomData(new CompoundTag());
  private final CompoundTag tag;

  private CustomData(CompoundTag tag) { this.tag = tag; }

  public static CustomData of(CompoundTag tag) { return new CustomData(tag.copy()); }

  public static void update(DataComponentType<CustomData> type, ItemStack stack, Consumer<CompoundTag> edit) {
    CompoundTag copy = stack.getOrDefault(type, EMPTY).copyTag();
    edit.accept(copy);
    set(type, stack, copy);
  }

  public static void set(DataComponentType<CustomData> type, ItemStack stack, CompoundTag tag) {
    if (tag.isEmpty()) stack.remove(type);
    else stack.set(type, of(tag));
  }

  public CompoundTag copyTag() { return tag.copy(); }
  public boolean isEmpty() { return tag.isEmpty(); }
  public boolean contains(String key) { return tag.contains(key); }

  @Override public boolean equals(Object o) { return this == o || o instanceof CustomData d && tag.equals(d.tag); }
  @Override public int hashCode() { return tag.hashCode(); }
  @Override public String toString() { return tag.toString(); }
}
