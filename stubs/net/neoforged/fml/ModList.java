// Stand-in for FML's net.neoforged.fml.ModList: loaded mods.
package net.neoforged.fml;

import java.util.*;

public final class ModList {
  private static final ModList INSTANCE = new ModList();
  private final Map<String, ModContainer> mods = new TreeMap<>();

  private ModList() {
    // Seeded ids get no container, so lookups by them give empty, unlike FML.
    for (String id : ("minecraft,neoforge," + System.getProperty("siegeworks.host.mods", "")).split(",")) if (!id.isBlank()) mods.put(id.strip(), null);
  }

  public static ModList get() { return INSTANCE; }
  public boolean isLoaded(String modId) { return mods.containsKey(modId); }
  public Optional<? extends ModContainer> getModContainerById(String modId) { return Optional.ofNullable(mods.get(modId)); }
  public Set<String> loadedIds() { return mods.keySet(); }
  public void addLoaded(String modId, ModContainer container) { mods.put(modId, container); }
}
