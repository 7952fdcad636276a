// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManagerReloadListener: a one-step reload listener.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
  void onResourceManagerReload(ResourceManager manager);

  default void reload(ResourceManager manager) { onResourceManagerReload(manager); }
}
