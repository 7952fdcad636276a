// Stand-in for Minecraft's net.minecraft.server.packs.resources.PreparableReloadListener: something reloaded with
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
  void reload(ResourceManager manager);

  default String getName() { return getClass().getSimpleName(); }
}
