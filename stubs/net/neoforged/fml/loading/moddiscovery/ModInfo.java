// Stand-in for FML's net.neoforged.fml.loading.moddiscovery.ModInfo: one mod read from META-INF/neoforge.mods.toml.
package net.neoforged.fml.loading.moddiscovery;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.neoforged.neoforgespi.language.IModInfo;

public record ModInfo(Map<String, List<Map<String, String>>> tables) implements IModInfo {
  public static ModInfo read(InputStream in) throws IOException {
    Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    Map<String, String> current = new LinkedHashMap<>();
    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    for (String line; (line = reader.readLine()) != null; ) {
      line = line.strip();
      if (line.startsWith("[[") && line.endsWith("]]")) {
        current = new LinkedHashMap<>();
        tables.computeIfAbsent(line.substring(2, line.length() - 2).strip(), k -> new ArrayList<>()).add(current);
      } else if (line.contains("=") && !line.startsWith("#")) {
        String value = line.substring(line.indexOf('=') + 1).strip();
        if (value.startsWith("\"") && value.lastIndexOf('"') > 0) value = value.substring(1, value.lastIndexOf('"'));
        current.put(line.substring(0, line.indexOf('=')).strip(), value);
      }
    }
    return new ModInfo(tables);
  }

  private String mod(String key) { return tables.getOrDefault("mods", List.of(Map.of())).get(0).get(key); }
  public List<Map<String, String>> table(String name) { return tables.getOrDefault(name, List.of()); }
  public String getModId() { return mod("modId"); }
  public String getDisplayName() { return mod("displayName"); }
  public String getVersion() { return mod("version"); }

  public Optional<URL> getUpdateURL() {
    try {
      return mod("updateJSONURL") == null ? Optional.empty() : Optional.of(new URL(mod("updateJSONURL")));
    } catch (MalformedURLException e) {
      return Optional.empty();
    }
  }
}
