// Stand-in for FML's net.neoforged.fml.loading.FMLEnvironment: the dist.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.*;

public final class FMLEnvironment {
  public static final Dist dist = Dist.valueOf(System.getProperty("siegeworks.host.dist", "CLIENT"));
}
