// Stand-in for FML's net.neoforged.fml.loading.FMLPaths: game dirs.
package net.neoforged.fml.loading;

import java.nio.file.*;

public enum FMLPaths {
  GAMEDIR;

  public Path get() { return Path.of(System.getProperty("siegeworks.host.gamedir", "run")).toAbsolutePath(); }
}
