// Stand-in for Minecraft's net.minecraft.server.packs.resources.MultiPackResourceManager: the class path is the pack
package net.minecraft.server.packs.resources;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

public class MultiPackResourceManager implements ResourceManager {
  private final PackType type;
  private final ClassLoader loader = MultiPackResourceManager.class.getClassLoader();

  public MultiPackResourceManager(PackType type) { this.type = type; }

  private String file(ResourceLocation id) { return type.getDirectory() + "/" + id.getNamespace() + "/" + id.getPath(); }

  @Override public Optional<Resource> getResource(ResourceLocation id) {
    List<Resource> stack = getResourceStack(id);
    return stack.isEmpty() ? Optional.empty() : Optional.of(stack.get(stack.size() - 1));
  }

  @Override public List<Resource> getResourceStack(ResourceLocation id) {
    List<Resource> out = new ArrayList<>();
    try {
      for (Enumeration<URL> urls = loader.getResources(file(id)); urls.hasMoreElements(); ) {
        URL url = urls.nextElement();
        out.add(0, new Resource(url.toString(), url::openStream));
      }
    } catch (IOException ignored) {
    }
    return out;
  }

  @Override public Map<ResourceLocation, Resource> listResources(String directory, Predicate<ResourceLocation> filter) {
    Map<ResourceLocation, Resource> out = new TreeMap<>();
    try {
      for (Enumeration<URL> urls = loader.getResources(type.getDirectory()); urls.hasMoreElements(); ) {
        URL url = urls.nextElement();
        if (!url.getProtocol().equals("file")) continue;
        Path base = Paths.get(url.toURI());
        try (Stream<Path> walk = Files.walk(base)) {
          walk.filter(Files::isRegularFile).forEach(f -> {
            String[] parts = base.relativize(f).toString().replace(File.separatorChar, '/').split("/", 2);
            ResourceLocation id = parts.length == 2 ? ResourceLocation.tryBuild(parts[0], parts[1]) : null;
            if (id != null && id.getPath().startsWith(directory) && filter.test(id)) getResource(id).ifPresent(r -> out.put(id, r));
          });
        }
      }
    } catch (IOException | URISyntaxException ignored) {
    }
    return out;
  }

}
