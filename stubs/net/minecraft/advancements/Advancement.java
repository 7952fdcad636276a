// Stand-in for Minecraft's net.minecraft.advancements.Advancement: an advancement's requirements, read from data/*/advancement.
package net.minecraft.advancements;

import java.io.Reader;
import java.util.*;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public record Advancement(AdvancementRequirements requirements) {
  public static List<AdvancementHolder> loadAll(ResourceManager data) {
    List<AdvancementHolder> out = new ArrayList<>();
    data.listResources("advancement", id -> id.getPath().endsWith(".json")).forEach((file, res) -> {
      ResourceLocation id = file.withPath(file.getPath().substring(12, file.getPath().length() - 5));
      try (Reader reader = res.openAsReader()) {
        // Every criterion is required here, whereas Minecraft uses an explicit requirements list
        // when one is present and requires all criteria only otherwise.
        Set<String> criteria = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("criteria").keySet();
        out.add(new AdvancementHolder(id, new Advancement(AdvancementRequirements.allOf(criteria))));
      } catch (Exception e) {
        System.err.println("Parsing error loading advancement " + id + ": " + e.getMessage());
      }
    });
    return out;
  }
}
