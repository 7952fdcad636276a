// Stand-in for Minecraft's net.minecraft.world.item.component.CustomData: an immutable wrapper of a stack's custom NBT.
package net.minecraft.world.item.component;

import java.util.function.Consumer;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public record CustomData(CompoundTag tag) {
  public static final CustomData EMPTY = new CustomData(new CompoundTag());

  public static CustomData of(CompoundTag tag) { return new CustomData(tag.copy()); }
  public static void update(DataComponentType<CustomData> type, ItemStack stack, Consumer<CompoundTag> edit) {
    CompoundTag copy = stack.getOrDefault(type, EMPTY).copyTag();
    edit.accept(copy);
    if (copy.isEmpty()) stack.remove(type); else stack.set(type, new CustomData(copy));
  }
  public CompoundTag copyTag() { return tag.copy(); }
  public boolean isEmpty() { return tag.isEmpty(); }
  public boolean contains(String key) { return tag.contains(key); }
}
