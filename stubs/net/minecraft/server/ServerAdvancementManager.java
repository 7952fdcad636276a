// Stand-in for Minecraft's net.minecraft.server.ServerAdvancementManager: the loaded advancements by id.
package net.minecraft.server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;

import org.jetbrains.annotations.Nullable;

public class ServerAdvancementManager {
    @Nullable
    private Map<ResourceLocation, AdvancementHolder> advancements;

    /** Replaces the loaded set (what a data reload does). */
    public void apply(Collection<AdvancementHolder> loaded) {
        Map<ResourceLocation, AdvancementHolder> next = new LinkedHashMap<>();
        for (AdvancementHolder h : loaded) next.put(h.id(), h);
        advancements = next;
    }
    /** On first use, loads every advancement file from the server data on the classpath. */
    private Map<ResourceLocation, AdvancementHolder> loaded() {
        if (advancements == null) apply(Advancement.loadAll(new MultiPackResourceManager(PackType.SERVER_DATA)));
        return advancements;
    }
    @Nullable
    public AdvancementHolder get(ResourceLocation id) { return loaded().get(id); }
}
