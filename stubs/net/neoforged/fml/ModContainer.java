// Stand-in for FML's net.neoforged.fml.ModContainer: one loaded mod, its bus and its configs.
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.*;
import net.neoforged.neoforgespi.language.IModInfo;

public class ModContainer {
  private final IModInfo modInfo;
  private final IEventBus eventBus;

  public ModContainer(IModInfo modInfo, IEventBus eventBus) {
    this.modInfo = modInfo;
    this.eventBus = eventBus;
  }

  public String getModId() { return modInfo.getModId(); }
  public IModInfo getModInfo() { return modInfo; }
  public IEventBus getEventBus() { return eventBus; }

  public void registerConfig(ModConfig.Type type, IConfigSpec spec) { registerConfig(type, spec, getModId() + "-" + type.extension() + ".toml"); }

  public void registerConfig(ModConfig.Type type, IConfigSpec spec, String fileName) {
    if (spec.isEmpty()) return;
    ModConfigs.register(new ModConfig(type, spec, this, fileName));
  }
}
