// Stand-in for FML's net.neoforged.fml.loading.FMLPaths: the game's directories.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
  GAMEDIR(""),
  MODSDIR("mods"),
  CONFIGDIR("config");

  private final String relative;

  FMLPaths(String relative) {
    this.relative = relative;
  }

  public Path get() { return Path.of(System.getProperty("siegeworks.host.gamedir", "run")).toAbsolutePath().resolve(relative).normalize(); }
}
