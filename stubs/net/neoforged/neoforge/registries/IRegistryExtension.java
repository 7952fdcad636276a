// Stand-in for NeoForge's net.neoforged.neoforge.registries.IRegistryExtension: NeoForge's additions to Registry.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceLocation;

/** Minecraft's Registry implements this, as NeoForge patches it to. */
public interface IRegistryExtension<T> {
    /** Lookups of from resolve to to (an old id kept working after a rename). */
    void addAlias(ResourceLocation from, ResourceLocation to);

    ResourceLocation resolve(ResourceLocation id);
}
