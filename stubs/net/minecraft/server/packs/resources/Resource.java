// Stand-in for Minecraft's net.minecraft.server.packs.resources.Resource: one file of one pack.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.nio.charset.StandardCharsets;

public class Resource {
  private final IoSupplier<InputStream> streamSupplier;

  public Resource(IoSupplier<InputStream> streamSupplier) { this.streamSupplier = streamSupplier; }

  public InputStream open() throws IOException { return streamSupplier.get(); }
  public BufferedReader openAsReader() throws IOException { return new BufferedReader(new InputStreamReader(open(), StandardCharsets.UTF_8)); }
}
