// Stand-in for Minecraft's net.minecraft.core.HolderLookup: read access to registries.
package net.minecraft.core;

public interface HolderLookup<T> {
  interface Provider {}
}
