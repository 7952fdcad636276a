// Stand-in for FML's net.neoforged.fml.loading.FMLConfig: FML settings.
package net.neoforged.fml.loading;

public final class FMLConfig {
  public static String defaultConfigPath() { return "defaultconfigs"; }
}
