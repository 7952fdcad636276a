// Stand-in for FML's net.neoforged.fml.config.ModConfig: one registered config file of a mod.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

import net.neoforged.fml.ModContainer;

public final class ModConfig {
  private final Type type;
  private final IConfigSpec spec;
  private final ModContainer container;
  private final String fileName;
  private IConfigSpec.ILoadedConfig loadedConfig;

  public ModConfig(Type type, IConfigSpec spec, ModContainer container, String fileName) {
    this.type = type;
    this.spec = spec;
    this.container = container;
    this.fileName = fileName;
  }

  public Type getType() { return type; }
  public String getModId() { return container.getModId(); }
  public String getFileName() { return fileName; }
  public IConfigSpec.ILoadedConfig getLoadedConfig() { return loadedConfig; }

  public void loadDefaults() {
    CommentedConfig config = CommentedConfig.inMemory();
    spec.validateSpec(this);
    spec.correct(config);
    loadedConfig = new IConfigSpec.ILoadedConfig() {
      public CommentedConfig config() { return config; }
      public void save() { }
    };
    spec.acceptConfig(loadedConfig);
  }

  public enum Type {
    COMMON,
    CLIENT,
    SERVER,
    STARTUP;

    public String extension() { return name().toLowerCase(java.util.Locale.ROOT); }
  }
}
