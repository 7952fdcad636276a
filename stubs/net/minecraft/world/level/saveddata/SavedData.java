// Stand-in for Minecraft's net.minecraft.world.level.saveddata.SavedData: level data saved to a tag when dirty.
package net.minecraft.world.level.saveddata;

import java.util.function.*;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.datafix.DataFixTypes;

import org.jetbrains.annotations.Nullable;

public abstract class SavedData {
  private boolean dirty;

  public abstract CompoundTag save(CompoundTag tag, HolderLookup.Provider registries);

  public void setDirty() { setDirty(true); }
  public void setDirty(boolean dirty) { this.dirty = dirty; }
  public boolean isDirty() { return dirty; }

  public record Factory<T extends SavedData>(Supplier<T> constructor, BiFunction<CompoundTag, HolderLookup.Provider, T> deserializer,
                         @Nullable DataFixTypes type) {
  }
}
