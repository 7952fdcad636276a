// Stand-in for Minecraft's net.minecraft.advancements.Advancement: parent, criteria (name -> trigger id) and
package net.minecraft.advancements;

import java.io.Reader;
import java.util.*;

import com.google.gson.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.*;

public record Advancement(Optional<ResourceLocation> parent, Map<String, ResourceLocation> criteria, AdvancementRequirements requirements) {

  public static Advancement fromJson(JsonObject json) {
    Optional<ResourceLocation> parent = json.has("parent") ? Optional.of(ResourceLocation.parse(json.get("parent").getAsString())) : Optional.empty();
    Map<String, ResourceLocation> criteria = new LinkedHashMap<>();
    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("criteria").entrySet())
      criteria.put(e.getKey(), ResourceLocation.parse(e.getValue().getAsJsonObject().get("trigger").getAsString()));
    AdvancementRequirements requirements;
    if (json.has("requirements")) {
      List<List<String>> groups = new ArrayList<>();
      for (JsonElement group : json.getAsJsonArray("requirements")) {
        List<String> names = new ArrayList<>();
        for (JsonElement name : (JsonArray) group) names.add(name.getAsString());
        groups.add(names);
      }
      requirements = new AdvancementRequirements(groups);
    } else {
      requirements = AdvancementRequirements.allOf(criteria.keySet());
    }
    return new Advancement(parent, criteria, requirements);
  }

  public static List<AdvancementHolder> loadAll(ResourceManager data) {
    List<AdvancementHolder> out = new ArrayList<>();
    for (String dir : new String[]{"advancements", "advancement"}) {
      for (Map.Entry<ResourceLocation, Resource> e : data.listResources(dir, id -> id.getPath().endsWith(".json")).entrySet()) {
        String path = e.getKey().getPath();
        ResourceLocation id = e.getKey().withPath(path.substring(dir.length() + 1, path.length() - ".json".length()));
        try (Reader reader = e.getValue().openAsReader()) {
          out.add(new AdvancementHolder(id, fromJson(JsonParser.parseReader(reader).getAsJsonObject())));
        } catch (Exception ex) {
          System.err.println("Parsing error loading advancement " + id + ": " + ex.getMessage());
        }
      }
    }
    return out;
  }
}
