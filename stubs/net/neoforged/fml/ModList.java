// Stand-in for FML's net.neoforged.fml.ModList: which mods are loaded.
package net.neoforged.fml;

import java.util.*;

public final class ModList {
  private static final ModList INSTANCE = new ModList();
  private final Map<String, ModContainer> containers = new LinkedHashMap<>();
  private final Set<String> loaded = new LinkedHashSet<>(Set.of("minecraft", "neoforge"));

  private ModList() {
    Arrays.stream(System.getProperty("siegeworks.host.mods", "").split(","))
        .map(String::strip).filter(s -> !s.isEmpty()).forEach(loaded::add);
  }

  public static ModList get() { return INSTANCE; }
  public boolean isLoaded(String modId) { return loaded.contains(modId); }
  public Optional<? extends ModContainer> getModContainerById(String modId) { return Optional.ofNullable(containers.get(modId)); }
  public Set<String> loadedIds() { return new java.util.TreeSet<>(loaded); }

  public void addLoaded(String modId, ModContainer container) {
    loaded.add(modId);
    if (container != null) containers.put(modId, container);
  }
}
