// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManager: reads files of the loaded packs.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
  Optional<Resource> getResource(ResourceLocation id);
  Map<ResourceLocation, Resource> listResources(String directory, Predicate<ResourceLocation> filter);

  default Resource getResourceOrThrow(ResourceLocation id) throws FileNotFoundException {
    return getResource(id).orElseThrow(() -> new FileNotFoundException(id.toString()));
  }
}
