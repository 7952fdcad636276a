// Stand-in for Minecraft's net.minecraft.tags.TagManager: tag contents read from data/<ns>/tags/<registry>/<path>.json.
package net.minecraft.tags;

import java.io.Reader;
import java.util.*;
import com.google.gson.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.*;

public final class TagManager {
  private static Map<String, List<String>> raw;

  public static synchronized void load(ResourceManager data) {
    raw = new HashMap<>();
    // vanilla tags the stand-in's own content needs (there is no vanilla data pack here)
    Map.of("item/logs", "oak_log spruce_log birch_log", "damage_type/is_explosion", "explosion player_explosion",
        "damage_type/is_projectile", "arrow mob_projectile thrown", "damage_type/bypasses_invulnerability", "out_of_world generic_kill",
        "damage_type/is_fire", "in_fire campfire on_fire lava hot_floor unattributed_fireball fireball")
      .forEach((k, v) -> raw.put("minecraft:" + k, new ArrayList<>(List.of(v.split(" ")))));
    // File entries are only appended; vanilla's replace flag, which drops entries from lower
    // packs, is ignored here.
    data.listResources("tags", id -> id.getPath().endsWith(".json")).forEach((file, res) -> {
      String key = file.getNamespace() + ":" + file.getPath().substring(5, file.getPath().length() - 5);
      try (Reader reader = res.openAsReader()) {
        for (JsonElement e : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values"))
          raw.computeIfAbsent(key, k -> new ArrayList<>()).add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
      } catch (Exception e) {
        System.err.println("Couldn't read tag file " + file + ": " + e);
      }
    });
  }

  public static synchronized boolean contains(TagKey<?> tag, ResourceLocation id) {
    if (raw == null) load(new MultiPackResourceManager(PackType.SERVER_DATA));
    return contains(tag.registry().location().getPath() + "/", tag.location(), id, 0);
  }

  private static boolean contains(String dir, ResourceLocation tag, ResourceLocation id, int depth) {
    // Nested tags deeper than 8 levels count as no match; vanilla resolves nested tags fully when
    // loading.
    for (String e : raw.getOrDefault(tag.getNamespace() + ":" + dir + tag.getPath(), List.of()))
      if (e.startsWith("#") ? depth < 8 && contains(dir, ResourceLocation.parse(e.substring(1)), id, depth + 1) : ResourceLocation.parse(e).equals(id)) return true;
    return false;
  }
}
