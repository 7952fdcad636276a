// Stand-in for Minecraft's net.minecraft.server.ServerAdvancementManager: the loaded advancements by id.
package net.minecraft.server;

import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.resources.*;

public class ServerAdvancementManager {
  private Map<ResourceLocation, AdvancementHolder> advancements;

  public AdvancementHolder get(ResourceLocation id) {
    // Loads from the class path on the first lookup, not on a data-pack reload as Minecraft does.
    if (advancements == null) {
      advancements = new HashMap<>();
      for (AdvancementHolder h : Advancement.loadAll(new MultiPackResourceManager(PackType.SERVER_DATA))) advancements.put(h.id(), h);
    }
    return advancements.get(id);
  }
}
