// Stand-in for Minecraft's net.minecraft.locale.Language: the active translation table (every en_us.json).
package net.minecraft.locale;

import java.io.Reader;
import java.util.*;
import com.google.gson.JsonParser;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;

public class Language {
  private static Language instance;
  private final Map<String, String> storage;

  public Language(Map<String, String> storage) { this.storage = storage; }

  public static synchronized Language getInstance() { return instance != null ? instance : (instance = loadDefault()); }
  public static void inject(Language language) { instance = language; }
  public static Language loadDefault() {
    Map<String, String> map = new HashMap<>();
    new MultiPackResourceManager(PackType.CLIENT_RESOURCES).listResources("lang", id -> id.getPath().equals("lang/en_us.json")).forEach((id, r) -> {
      try (Reader in = r.openAsReader()) {
        // Values are stored as read, whereas Minecraft rewrites %d and %f style placeholders to %s
        // while parsing.
        JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
      } catch (Exception e) {
        System.err.println("Couldn't read language file " + id + ": " + e);
      }
    });
    return new Language(map);
  }
  public String getOrDefault(String key, String fallback) { return storage.getOrDefault(key, fallback); }
}
