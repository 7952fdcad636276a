// Stand-in for FML's net.neoforged.fml.loading.moddiscovery.ModInfo: mods.toml.
package net.neoforged.fml.loading.moddiscovery;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.toml.*;
import java.io.*;
import java.net.*;
import java.util.*;
import net.neoforged.neoforgespi.language.*;

public record ModInfo(Config toml) implements IModInfo {
  public static ModInfo read(InputStream in) { return new ModInfo(new TomlParser().parse(in)); }
  public List<Config> table(String path) { return toml.getOrElse(path, List.of()); }
  private String mod(String key) { return table("mods").get(0).get(key); }
  public String getModId() { return mod("modId"); }
  public String getDisplayName() { return mod("displayName"); }
  public String getVersion() { return mod("version"); }

  public Optional<URL> getUpdateURL() {
    try {
      return Optional.of(new URL(mod("updateJSONURL")));
    } catch (Exception e) { return Optional.empty(); }
  }
}
