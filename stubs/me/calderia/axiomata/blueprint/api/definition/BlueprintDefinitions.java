// Stand-in for Axiomata's me.calderia.axiomata.blueprint.api.definition.BlueprintDefinitions: definitions by id.
package me.calderia.axiomata.blueprint.api.definition;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.util.*;
import me.calderia.axiomata.blueprint.api.definition.BlueprintDefinition.*;
import net.minecraft.resources.ResourceLocation;

public class BlueprintDefinitions {
  // data/<ns>/blueprints/<path>.json: {"result": {"item" or "entity", "count"}, "materials": [{"item", "count"}..]}
  public static BlueprintDefinition get(String id) {
    ResourceLocation loc = ResourceLocation.tryParse(id);
    var in = loc == null ? null : BlueprintDefinitions.class.getClassLoader()
        .getResourceAsStream("data/" + loc.getNamespace() + "/blueprints/" + loc.getPath() + ".json");
    if (in == null) return null;
    JsonObject json = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject(), result = json.getAsJsonObject("result");
    List<Requirement> totals = new ArrayList<>();
    for (JsonElement e : json.getAsJsonArray("materials")) totals.add(new Requirement(item(e.getAsJsonObject()), count(e.getAsJsonObject())));
    ResourceLocation entity = result.has("entity") ? ResourceLocation.parse(result.get("entity").getAsString()) : null;
    return new BlueprintDefinition(id, new Result(entity == null ? item(result) : null, entity, count(result)), totals);
  }

  private static ResourceLocation item(JsonObject o) { return ResourceLocation.parse(o.get("item").getAsString()); }
  private static int count(JsonObject o) { return o.has("count") ? o.get("count").getAsInt() : 1; }
}
