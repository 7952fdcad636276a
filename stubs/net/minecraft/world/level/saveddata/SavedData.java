// Stand-in for Minecraft's net.minecraft.world.level.saveddata.SavedData: level data saved to a tag when dirty.
package net.minecraft.world.level.saveddata;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.util.datafix.*;

public abstract class SavedData {
  private boolean dirty;

  public abstract CompoundTag save(CompoundTag tag, HolderLookup.Provider registries);
  public void setDirty() { dirty = true; }

  public record Factory<T extends SavedData>(Supplier<T> constructor, BiFunction<CompoundTag, HolderLookup.Provider, T> deserializer, DataFixTypes type) {}
}
