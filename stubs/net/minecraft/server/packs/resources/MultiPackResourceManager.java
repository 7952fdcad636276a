// Stand-in for Minecraft's net.minecraft.server.packs.resources.MultiPackResourceManager: the class path is the pack.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

public class MultiPackResourceManager implements ResourceManager {
  private final String dir;
  private final ClassLoader loader = MultiPackResourceManager.class.getClassLoader();

  public MultiPackResourceManager(PackType type) { dir = type == PackType.SERVER_DATA ? "data" : "assets"; }

  public Optional<Resource> getResource(ResourceLocation id) {
    URL url = loader.getResource(dir + "/" + id.getNamespace() + "/" + id.getPath());
    return Optional.ofNullable(url).map(u -> new Resource(u::openStream));
  }

  public Map<ResourceLocation, Resource> listResources(String directory, Predicate<ResourceLocation> filter) {
    Map<ResourceLocation, Resource> out = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
    try {
      for (URL url : Collections.list(loader.getResources(dir))) {
        // Class-path entries inside jars are skipped, so files in a jar are never listed, though
        // getResource can still open them.
        if (!url.getProtocol().equals("file")) continue;
        Path base = Paths.get(url.toURI());
        try (Stream<Path> walk = Files.walk(base)) {
          walk.filter(Files::isRegularFile).forEach(f -> {
            ResourceLocation id = ResourceLocation.tryParse(base.relativize(f).toString().replace('\\', '/').replaceFirst("/", ":"));
            if (id != null && id.getPath().startsWith(directory + "/") && filter.test(id)) getResource(id).ifPresent(r -> out.put(id, r));
          });
        }
      }
    } catch (Exception ignored) {
    }
    return out;
  }
}
