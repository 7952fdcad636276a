// Stand-in for Minecraft's net.minecraft.world.level.storage.DimensionDataStorage: named saved data, kept in memory.
package net.minecraft.world.level.storage;

import java.util.*;
import net.minecraft.world.level.saveddata.*;

public class DimensionDataStorage {
  private final Map<String, SavedData> cache = new HashMap<>();

  @SuppressWarnings("unchecked")
  public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) { return (T) cache.computeIfAbsent(name, n -> factory.constructor().get()); }
}
