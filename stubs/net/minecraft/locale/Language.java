// Stand-in for Minecraft's net.minecraft.locale.Language: the active translation table (en_us from every
package net.minecraft.locale;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.BiConsumer;

import com.google.gson.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.*;

public class Language {
  public static final String DEFAULT = "en_us";
  private static volatile Language instance;
  private final Map<String, String> storage;

  public Language(Map<String, String> storage) { this.storage = storage; }

  public static Language getInstance() {
    Language l = instance;
    if (l == null) {
      synchronized (Language.class) {
        if (instance == null) instance = loadDefault();
        l = instance;
      }
    }
    return l;
  }

  public static void inject(Language language) { instance = language; }

  public static Language loadDefault() {
    Map<String, String> map = new HashMap<>();
    MultiPackResourceManager assets = new MultiPackResourceManager(PackType.CLIENT_RESOURCES);
    for (ResourceLocation id : assets.listResources("lang", p -> p.getPath().equals("lang/" + DEFAULT + ".json")).keySet()) {
      for (Resource r : assets.getResourceStack(id)) {
        try (InputStream in = r.open()) {
          loadFromJson(in, map::put);
        } catch (IOException | RuntimeException e) {
          System.err.println("Couldn't read language file " + id + ": " + e);
        }
      }
    }
    return new Language(map);
  }

  public static void loadFromJson(InputStream in, BiConsumer<String, String> output) {
    Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
    for (Map.Entry<String, JsonElement> e : json.entrySet()) output.accept(e.getKey(), e.getValue().getAsString());
  }

  public String getOrDefault(String key, String fallback) { return storage.getOrDefault(key, fallback); }
  public boolean has(String key) { return storage.containsKey(key); }
  public void put(String key, String value) { storage.put(key, value); }
}
