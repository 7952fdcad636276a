// Stand-in for Minecraft's net.minecraft.server.ServerAdvancementManager: the loaded advancements by id.
package net.minecraft.server;

import java.util.*;

import net.minecraft.advancements.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;

import org.jetbrains.annotations.Nullable;

public class ServerAdvancementManager {
  @Nullable
  private Map<ResourceLocation, AdvancementHolder> advancements;

  public void apply(Collection<AdvancementHolder> loaded) {
    Map<ResourceLocation, AdvancementHolder> next = new LinkedHashMap<>();
    for (AdvancementHolder h : loaded) next.put(h.id(), h);
    advancements = next;
  }
  private Map<ResourceLocation, AdvancementHolder> loaded() {
    if (advancements == null) apply(Advancement.loadAll(new MultiPackResourceManager(PackType.SERVER_DATA)));
    return advancements;
  }
  @Nullable
  public AdvancementHolder get(ResourceLocation id) { return loaded().get(id); }
}
