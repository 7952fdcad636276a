// Stand-in for Axiomata's me.calderia.axiomata.blueprint.api.definition.BlueprintDefinitions: definitions by id.
package me.calderia.axiomata.blueprint.api.definition;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.resources.ResourceLocation;

public final class BlueprintDefinitions {
  private static final Map<String, Optional<BlueprintDefinition>> DEFINITIONS = new LinkedHashMap<>();

  private BlueprintDefinitions() {
  }

  public static synchronized void register(BlueprintDefinition definition) {
    DEFINITIONS.put(definition.id(), Optional.of(definition));
  }

  public static synchronized BlueprintDefinition get(String id) {
    return DEFINITIONS.computeIfAbsent(id, BlueprintDefinitions::load).orElse(null);
  }

  private static Optional<BlueprintDefinition> load(String id) {
    ResourceLocation location = ResourceLocation.tryParse(id);
    if (location == null) return Optional.empty();
    String path = "data/" + location.getNamespace() + "/blueprints/" + location.getPath() + ".json";
    InputStream in = BlueprintDefinitions.class.getClassLoader().getResourceAsStream(path);
    if (in == null) return Optional.empty();
    try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
      JsonObject result = json.getAsJsonObject("result");
      Map<ResourceLocation, Integer> totals = new LinkedHashMap<>();
      for (JsonElement element : json.getAsJsonArray("materials")) {
        JsonObject material = element.getAsJsonObject();
        totals.merge(ResourceLocation.parse(material.get("item").getAsString()), count(material), Integer::sum);
      }
      List<BlueprintDefinition.Requirement> requirements = new ArrayList<>();
      totals.forEach((item, count) -> requirements.add(new BlueprintDefinition.Requirement(item, count)));
      return Optional.of(new BlueprintDefinition(id, new BlueprintDefinition.Result(
          ResourceLocation.parse(result.get("item").getAsString()), count(result)), List.copyOf(requirements)));
    } catch (Exception e) {
      throw new IllegalStateException("Cannot read blueprint " + path, e);
    }
  }

  private static int count(JsonObject object) {
    return object.has("count") ? object.get("count").getAsInt() : 1;
  }
}
