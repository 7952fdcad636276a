package me.calderia.siegeworks.registry;

import java.util.Map;

import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Canonical old-id-to-new-id catalogue shared by registry migration and id resolution. */
public final class LegacyIdAliases {
  /**
   * Map.of throws on duplicate keys, so listing the same old id twice fails when the class
   * initializes. The maps are immutable, and all() hands them out directly.
   */
  private static final Map<ResourceKey<? extends Registry<?>>, Map<ResourceLocation, ResourceLocation>>
      RENAMES =
          Map.of(
              Registries.ITEM,
              Map.of(
                  id("singijeon"), id("so_singijeon"),
                  id("explosive_singijeon"), id("jung_singijeon"),
                  // The rope item now lives under the Axiomata namespace.
                  id("rope"), MinecraftVersionCompat.id("axiomata", "rope"),
                  id("mangonel_spawner"), id("onager_spawner")),
              Registries.ENTITY_TYPE,
              Map.of(
                  id("mangonel"), id("onager"),
                  id("mangonel_projectile"), id("onager_projectile"),
                  id("mangonel_passenger_projectile"), id("onager_passenger_projectile")),
	              Registries.SOUND_EVENT,
	              Map.of(
	                  id("mangonel_shoot"), id("onager_shoot"),
	                  id("mangonel_reload"), id("onager_reload")));

  private LegacyIdAliases() {}

  public static Map<ResourceKey<? extends Registry<?>>, Map<ResourceLocation, ResourceLocation>> all() {
    return RENAMES;
  }

  /**
   * Returns the current id for a legacy id in the same registry; unknown ids pass through.
   * Non-SiegeWorks ids are never treated as this mod's legacy ids.
   */
  public static ResourceLocation resolve(ResourceKey<? extends Registry<?>> registry, ResourceLocation name) {
    // A null name is returned as null.
    if (name == null || !"siegeworks".equals(name.getNamespace())) {
      return name;
    }
    Map<ResourceLocation, ResourceLocation> renames = RENAMES.get(registry);
    // For example, ENTITY_TYPE with siegeworks:mangonel gives siegeworks:onager, and
    // siegeworks:onager passes through unchanged. There is one lookup only, so a chain of renames
    // is not followed.
    return renames == null ? name : renames.getOrDefault(name, name);
  }

  private static ResourceLocation id(String path) {
    return MinecraftVersionCompat.id("siegeworks", path);
  }
}
