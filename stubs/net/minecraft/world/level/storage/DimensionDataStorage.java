// Stand-in for Minecraft's net.minecraft.world.level.storage.DimensionDataStorage: named saved data, kept in memory.
package net.minecraft.world.level.storage;

import java.util.*;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

public class DimensionDataStorage {
  private final Map<String, SavedData> cache = new HashMap<>();
  public final Map<String, CompoundTag> savedTags = new HashMap<>();
  private final HolderLookup.Provider registries;

  public DimensionDataStorage(HolderLookup.Provider registries) { this.registries = registries; }

  @SuppressWarnings("unchecked")
  public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
    T data = get(factory, name);
    if (data != null) return data;
    data = factory.constructor().get();
    set(name, data);
    return data;
  }
  @Nullable
  @SuppressWarnings("unchecked")
  public <T extends SavedData> T get(SavedData.Factory<T> factory, String name) {
    SavedData data = cache.get(name);
    if (data == null && savedTags.containsKey(name)) {
      data = factory.deserializer().apply(savedTags.get(name).getCompound("data"), registries);
      cache.put(name, data);
    }
    return (T) data;
  }
  public void set(String name, SavedData data) { cache.put(name, data); }
  public void save() {
    cache.forEach((name, data) -> {
      if (data.isDirty()) {
        CompoundTag tag = new CompoundTag();
        tag.put("data", data.save(new CompoundTag(), registries));
        savedTags.put(name, tag);
        data.setDirty(false);
      }
    });
  }
  public void clearCache() { cache.clear(); }
}
