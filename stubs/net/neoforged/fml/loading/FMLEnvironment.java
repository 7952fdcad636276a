// Stand-in for FML's net.neoforged.fml.loading.FMLEnvironment: the side this game runs as.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
  public static final Dist dist = Dist.valueOf(System.getProperty("siegeworks.host.dist", "CLIENT"));
  public static final boolean production = false;

  private FMLEnvironment() {
  }
}
