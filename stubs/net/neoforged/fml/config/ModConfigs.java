// Stand-in for FML's net.neoforged.fml.config.ModConfigs: all configs.
package net.neoforged.fml.config;

import java.util.*;

public final class ModConfigs {
  private static final List<ModConfig> CONFIGS = new ArrayList<>();

  public static void register(ModConfig config) { CONFIGS.add(config); }
  public static List<ModConfig> getModConfigs(String modId) { return CONFIGS.stream().filter(c -> c.getModId().equals(modId)).toList(); }
}
