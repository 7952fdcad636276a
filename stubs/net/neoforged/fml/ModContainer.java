// Stand-in for FML's net.neoforged.fml.ModContainer: a loaded mod.
package net.neoforged.fml;

import net.neoforged.bus.api.*;
import net.neoforged.fml.config.*;
import net.neoforged.neoforgespi.language.*;

/**
 * Concrete here; NeoForge's ModContainer is abstract.
 */
public class ModContainer {
  private final IModInfo modInfo;
  private final IEventBus eventBus;

  public ModContainer(IModInfo modInfo, IEventBus eventBus) { this.modInfo = modInfo; this.eventBus = eventBus; }

  public String getModId() { return modInfo.getModId(); }
  public IModInfo getModInfo() { return modInfo; }
  public IEventBus getEventBus() { return eventBus; }
  public void registerConfig(ModConfig.Type type, IConfigSpec spec) { registerConfig(type, spec, getModId() + "-" + type.name().toLowerCase() + ".toml"); }
  public void registerConfig(ModConfig.Type type, IConfigSpec spec, String fileName) { if (!spec.isEmpty()) ModConfigs.register(new ModConfig(type, spec, this, fileName)); }
}
