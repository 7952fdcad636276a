// Stand-in for NeoForge's net.neoforged.neoforge.registries.IRegistryExtension: NeoForge's additions to Registry.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IRegistryExtension<T> {
  void addAlias(ResourceLocation from, ResourceLocation to);

  ResourceLocation resolve(ResourceLocation id);
}
