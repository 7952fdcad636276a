/*
 * Hooks the mod event bus so that each registry's RegisterEvent adds the legacy aliases listed for
 * that registry.
 */
package me.calderia.siegeworks.registry;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.IRegistryExtension;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Registers old-id aliases so renamed registry entries still resolve to their current ids. */
public final class IdMigrations {
  private static final Map<ResourceKey<? extends Registry<?>>, Map<ResourceLocation, ResourceLocation>>
      RENAMES = LegacyIdAliases.all();

  private IdMigrations() {}

  public static void register(IEventBus modBus) {
    modBus.addListener(IdMigrations::onRegister);
  }

  @SuppressWarnings("unchecked")
  private static void onRegister(RegisterEvent event) {
    // Registries with no entry in the catalogue are left untouched.
    Map<ResourceLocation, ResourceLocation> renames = RENAMES.get(event.getRegistryKey());
    if (renames == null) {
      return;
    }
    // The wildcard registry must be cast to an Object-typed extension before addAlias accepts
    // plain ids; the cast is unchecked.
    IRegistryExtension<Object> registry =
        (IRegistryExtension<Object>) (IRegistryExtension<?>) event.getRegistry();
    // Each old id becomes an alias of its new id, so lookups by the old name resolve to the
    // current entry.
    renames.forEach(registry::addAlias);
  }
}
