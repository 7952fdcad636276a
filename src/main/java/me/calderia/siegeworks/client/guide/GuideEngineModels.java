/*
 * Caches one preview entity per id, built on first request: siege_tower gets a TowerGuidePreview,
 * and any other id is looked up as an entity type in the siegeworks namespace. tick advances the
 * tickCount of every cached entity.
 */
package me.calderia.siegeworks.client.guide;

import java.util.HashMap;
import java.util.Map;

import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;

final class GuideEngineModels {
    private final Map<String, Entity> models = new HashMap<>();

    /**
     * The level is used only when an id is first built, so later calls with another level get the
     * entity made with the first.
     */
    Entity get(String id, ClientLevel level) {
        return models.computeIfAbsent(id, key -> key.equals("siege_tower")
                ? new TowerGuidePreview(level)
                : BuiltInRegistries.ENTITY_TYPE.get(MinecraftVersionCompat.id("siegeworks", key)).create(level));
    }

    void tick() {
        models.values().forEach(model -> model.tickCount++);
    }
}
