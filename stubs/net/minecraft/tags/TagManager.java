// Stand-in for Minecraft's net.minecraft.tags.TagManager: tag contents read from data/<ns>/tags/<registry>/<path>.json
package net.minecraft.tags;

import java.io.Reader;
import java.util.*;

import com.google.gson.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.*;

public final class TagManager {
  private static final String LOGS = "oak_log spruce_log birch_log jungle_log acacia_log dark_oak_log mangrove_log cherry_log stripped_oak_log oak_wood";
  private static final String PLANKS = "oak_planks spruce_planks birch_planks jungle_planks acacia_planks dark_oak_planks mangrove_planks cherry_planks";
  private static final Map<String, String> BUILT_IN = Map.of(
      "item/logs", LOGS, "block/logs", LOGS, "item/planks", PLANKS, "block/planks", PLANKS,
      "damage_type/is_explosion", "explosion player_explosion fireworks bad_respawn_point",
      "damage_type/is_projectile", "arrow trident mob_projectile unattributed_fireball fireball wither_skull thrown wind_charge",
      "damage_type/is_fire", "in_fire campfire on_fire lava hot_floor unattributed_fireball fireball",
      "damage_type/bypasses_armor", "on_fire in_wall cramming drown fly_into_wall generic wither starve fall freeze magic indirect_magic fell_out_of_world generic_kill outside_border",
      "damage_type/bypasses_invulnerability", "fell_out_of_world generic_kill");
  private static Map<String, List<String>> raw;
  private static final Map<String, Set<ResourceLocation>> resolved = new HashMap<>();

  private TagManager() {}

  public static synchronized void load(ResourceManager data) {
    Map<String, List<String>> next = new HashMap<>();
    BUILT_IN.forEach((k, v) -> {
      List<String> ids = new ArrayList<>();
      for (String id : v.split(" ")) ids.add("minecraft:" + id);
      next.put("minecraft:" + k, ids);
    });
    for (ResourceLocation file : data.listResources("tags", id -> id.getPath().endsWith(".json")).keySet()) {
      String key = file.getNamespace() + ":" + file.getPath().substring(5, file.getPath().length() - 5);
      for (Resource resource : data.getResourceStack(file)) {
        try (Reader reader = resource.openAsReader()) {
          JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
          List<String> entries = next.computeIfAbsent(key, k -> new ArrayList<>());
          if (json.has("replace") && json.get("replace").getAsBoolean()) entries.clear();
          for (JsonElement e : json.getAsJsonArray("values"))
            entries.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
        } catch (Exception e) {
          System.err.println("Couldn't read tag file " + file + ": " + e);
        }
      }
    }
    raw = next;
    resolved.clear();
  }

  public static synchronized Set<ResourceLocation> getTag(TagKey<?> tag) {
    if (raw == null) load(new MultiPackResourceManager(PackType.SERVER_DATA));
    return resolve(tag.registry().location(), tag.location(), new HashSet<>());
  }

  public static boolean contains(TagKey<?> tag, ResourceLocation id) { return id != null && getTag(tag).contains(id); }

  private static String fileKey(ResourceLocation registry, ResourceLocation tag) {
    String dir = registry.getNamespace().equals("minecraft") ? registry.getPath() : registry.getNamespace() + "/" + registry.getPath();
    return tag.getNamespace() + ":" + dir + "/" + tag.getPath();
  }

  private static Set<ResourceLocation> resolve(ResourceLocation registry, ResourceLocation tag, Set<ResourceLocation> visiting) {
    String key = fileKey(registry, tag);
    Set<ResourceLocation> out = resolved.get(key);
    if (out != null || !visiting.add(tag)) return out != null ? out : Set.of();
    out = new HashSet<>();
    List<String> entries = new ArrayList<>(raw.getOrDefault(key, List.of()));
    entries.addAll(raw.getOrDefault(fileKey(registry.withSuffix("s"), tag), List.of()));
    for (String entry : entries)
      if (entry.startsWith("#")) out.addAll(resolve(registry, ResourceLocation.parse(entry.substring(1)), visiting));
      else out.add(ResourceLocation.parse(entry));
    visiting.remove(tag);
    resolved.put(key, out);
    return out;
  }
}
