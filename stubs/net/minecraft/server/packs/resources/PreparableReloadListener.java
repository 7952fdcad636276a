// Stand-in for Minecraft's net.minecraft.server.packs.resources.PreparableReloadListener: reloaded with the packs.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
  void reload(ResourceManager manager);
}
