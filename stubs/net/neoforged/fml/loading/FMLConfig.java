// Stand-in for FML's net.neoforged.fml.loading.FMLConfig: FML's own settings, at their defaults.
package net.neoforged.fml.loading;

public final class FMLConfig {
  private FMLConfig() {
  }

  public static String defaultConfigPath() { return "defaultconfigs"; }
  public static boolean versionCheck() { return Boolean.parseBoolean(System.getProperty("siegeworks.host.versionCheck", "true")); }
}
