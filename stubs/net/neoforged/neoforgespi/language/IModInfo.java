// Stand-in for NeoForge's net.neoforged.neoforgespi.language.IModInfo: a mod's metadata from neoforge.mods.toml.
package net.neoforged.neoforgespi.language;

import java.net.URL;
import java.util.Optional;

public interface IModInfo {
  String getModId();

  String getDisplayName();

  String getVersion();

  Optional<URL> getUpdateURL();
}
