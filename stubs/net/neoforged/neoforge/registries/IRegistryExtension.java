// Stand-in for NeoForge's net.neoforged.neoforge.registries.IRegistryExtension: registry aliases.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.*;

public interface IRegistryExtension<T> {
  void addAlias(ResourceLocation from, ResourceLocation to);

  ResourceLocation resolve(ResourceLocation id);
}
