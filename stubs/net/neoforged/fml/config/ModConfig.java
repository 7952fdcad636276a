// Stand-in for FML's net.neoforged.fml.config.ModConfig: a config file.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.*;
import net.neoforged.fml.*;

public final class ModConfig {
  private final Type type;
  private final IConfigSpec spec;
  private final ModContainer container;
  private final String fileName;
  private IConfigSpec.ILoadedConfig loaded;

  public ModConfig(Type type, IConfigSpec spec, ModContainer container, String fileName) {
    this.type = type;
    this.spec = spec;
    this.container = container;
    this.fileName = fileName;
  }

  public Type getType() { return type; }
  public IConfigSpec getSpec() { return spec; }
  public String getModId() { return container.getModId(); }
  public String getFileName() { return fileName; }
  public IConfigSpec.ILoadedConfig getLoadedConfig() { return loaded; }

  /**
   * Fills an in-memory config with spec defaults; fileName's file is never read or written.
   */
  public void loadDefaults() {
    CommentedConfig config = CommentedConfig.inMemory();
    spec.correct(config);
    spec.acceptConfig(loaded = () -> config);
  }

  public enum Type { COMMON, CLIENT, SERVER, STARTUP }
}
