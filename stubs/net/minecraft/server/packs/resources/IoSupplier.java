// Stand-in for Minecraft's net.minecraft.server.packs.resources.IoSupplier: opens a stream on demand.
package net.minecraft.server.packs.resources;

public interface IoSupplier<T> {
  T get() throws java.io.IOException;
}
