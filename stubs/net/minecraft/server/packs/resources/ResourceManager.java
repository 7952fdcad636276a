// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManager: reads files of the loaded packs.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /** The top resource of that id: assets/<ns>/<path> or data/<ns>/<path> depending on the pack type. */
    Optional<Resource> getResource(ResourceLocation id);
    /** Every pack's copy of that id, lowest priority first. */
    List<Resource> getResourceStack(ResourceLocation id);
    /** Every file under <ns>/<directory>/ whose id passes the filter, keyed by ns:directory/... */
    Map<ResourceLocation, Resource> listResources(String directory, Predicate<ResourceLocation> filter);

    default Resource getResourceOrThrow(ResourceLocation id) throws FileNotFoundException {
        return getResource(id).orElseThrow(() -> new FileNotFoundException(id.toString()));
    }
    default InputStream open(ResourceLocation id) throws IOException { return getResourceOrThrow(id).open(); }
}
