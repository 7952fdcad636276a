/*
 * Checks the legacy id alias table in two ways. After the registry events have run, each old id in
 * LegacyIdAliases.all() must look up the same object as its new id, in the registry named by the
 * same key. resolve must rename only siegeworks ids listed for the given registry, and it does so
 * in one step.
 */
package me.calderia.siegeworks.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class LegacyIdAliasesTest {

    @Test
    void everyOldIdFindsItsNewEntryAfterTheRegistryEvents() {
        StandInLauncher.start();
        LegacyIdAliases.all().forEach((key, renames) -> {
            Registry<?> registry = BuiltInRegistries.REGISTRY.get(key.location());
            // assertSame on both lookups requires the old id to reach the very object registered
            // under the new id; the old id doubles as the failure message.
            renames.forEach((old, renamed) -> assertSame(registry.get(renamed), registry.get(old), old.toString()));
        });
        // These two checks by name fail if the alias table is empty, a case the loop above would
        // pass without checking anything.
        assertSame(SiegeworksItems.ONAGER_SPAWNER.get(),
                BuiltInRegistries.ITEM.get(ResourceLocation.parse("siegeworks:mangonel_spawner")));
        assertSame(SiegeworksSounds.ONAGER_SHOOT.get(),
                BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("siegeworks:mangonel_shoot")));
    }

    @Test
    void resolveRenamesOnlySiegeworksLegacyIds() {
        assertEquals(ResourceLocation.parse("siegeworks:onager"),
                LegacyIdAliases.resolve(Registries.ENTITY_TYPE, ResourceLocation.parse("siegeworks:mangonel")));
        // One hop, in the named registry only.
        assertEquals(ResourceLocation.parse("siegeworks:onager"),
                LegacyIdAliases.resolve(Registries.ENTITY_TYPE, ResourceLocation.parse("siegeworks:onager")));
        // The same old id under the item registry comes back unchanged, because that rename is
        // listed only for entity types.
        assertEquals(ResourceLocation.parse("siegeworks:mangonel"),
                LegacyIdAliases.resolve(Registries.ITEM, ResourceLocation.parse("siegeworks:mangonel")));
        // An id in another namespace is left alone even when its path matches.
        assertEquals(ResourceLocation.parse("minecraft:mangonel"),
                LegacyIdAliases.resolve(Registries.ENTITY_TYPE, ResourceLocation.parse("minecraft:mangonel")));
        // A null id gives null back instead of throwing.
        assertNull(LegacyIdAliases.resolve(Registries.ENTITY_TYPE, null));
    }
}
