/*
 * Runs whole-mod smoke tests once the test launcher has started the mod. The first test checks the
 * registered configs and that every RegistrySupplier field in the registry holders resolves to a
 * live entry. It also checks that both client-to-server receivers exist. The other two tests draw
 * every mod entity through its renderer and follow every item and block model to its textures. The
 * helpers json() and registered() read resource files and search the game's registries for these
 * checks.
 */
package me.calderia.siegeworks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.registries.RegistrySupplier;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import me.calderia.siegeworks.config.MigratingServerConfigSpec;
import me.calderia.siegeworks.particle.SiegeworksParticles;
import me.calderia.siegeworks.registry.SiegeworksBlocks;
import me.calderia.siegeworks.registry.SiegeworksEntities;
import me.calderia.siegeworks.registry.SiegeworksItems;
import me.calderia.siegeworks.registry.SiegeworksMenus;
import me.calderia.siegeworks.registry.SiegeworksRecipes;
import me.calderia.siegeworks.registry.SiegeworksSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.config.ModConfigs;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class SiegeworksStartTest {

    @Test
    void constructingTheModRegistersItsConfigsEntriesAndPayloads() throws Exception {
        StandInLauncher.start();

        List<ModConfig> configs = ModConfigs.getModConfigs("siegeworks");
        // The client and engine specs are still empty, and the loader writes no file for an empty spec.
        assertEquals(List.of("siegeworks-server.toml"), configs.stream().map(ModConfig::getFileName).toList());
        assertEquals(ModConfig.Type.SERVER, configs.get(0).getType());
        assertInstanceOf(MigratingServerConfigSpec.class, configs.get(0).getSpec());

        // Reflection picks up each static field whose declared type is exactly RegistrySupplier,
        // so new entries in these holders are checked without being listed here; the
        // DeferredRegister fields fail the type test and are skipped.
        for (Class<?> holder : List.of(SiegeworksBlocks.class, SiegeworksItems.class, SiegeworksEntities.class,
                SiegeworksSounds.class, SiegeworksParticles.class, SiegeworksMenus.class, SiegeworksRecipes.class)) {
            for (Field field : holder.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != RegistrySupplier.class) continue;
                // Passing null as the receiver works because these fields are static.
                RegistrySupplier<?> entry = (RegistrySupplier<?>) field.get(null);
                assertTrue(registered(entry), entry.getId() + " is registered");
            }
        }

        // Receivers are keyed by direction and id; both packets here travel from client to server.
        assertTrue(NetworkManager.receivers().containsAll(List.of("C2S siegeworks:firearm_fire", "C2S siegeworks:onager_fire")));
    }

    @Test
    void theClientCanDrawEveryEntityTheModRegisters() {
        StandInLauncher.Handle host = StandInLauncher.start();
        // A client level built on the server's recipe manager gives the entities a client side to
        // be created in.
        ClientLevel level = new ClientLevel(Level.OVERWORLD, host.level().getRecipeManager());
        // Each entity type in the siegeworks namespace is created, looked up in the render
        // dispatcher and drawn once at the origin at full brightness; any exception from the
        // renderer fails the test.
        for (ResourceLocation id : BuiltInRegistries.ENTITY_TYPE.keySet()) {
            if (!id.getNamespace().equals("siegeworks")) continue;
            Entity entity = BuiltInRegistries.ENTITY_TYPE.get(id).create(level);
            var renderer = Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(entity);
            assertNotNull(renderer, id + " has a renderer");
            renderer.render(entity, 0, 0, new PoseStack(), MultiBufferSource.immediate(), LightTexture.FULL_BRIGHT);
        }
    }

    @Test
    void everyItemAndBlockHasAModelWithItsTextures() throws Exception {
        StandInLauncher.start();
        ResourceManager resources = Minecraft.getInstance().getResourceManager();
        // Item models sit at item/<path> for each item id, while block models are whatever the
        // blockstate's variants name.
        List<ResourceLocation> models = new ArrayList<>();
        BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("siegeworks"))
                .forEach(id -> models.add(id.withPath("item/" + id.getPath())));
        for (ResourceLocation id : BuiltInRegistries.BLOCK.keySet()) {
            if (!id.getNamespace().equals("siegeworks")) continue;
            // Reads only the variants map of each blockstate file and takes the model id from
            // every variant.
            json(resources, id.withPath("blockstates/" + id.getPath() + ".json")).getAsJsonObject("variants").asMap().values()
                    .forEach(variant -> models.add(ResourceLocation.parse(variant.getAsJsonObject().get("model").getAsString())));
        }
        for (ResourceLocation model : models) {
            // Parents are followed within the mod; the game's own (item/generated, builtin/entity, block/cube_all) are there.
            boolean drawn = false;
            // Walks the parent chain while it stays in the siegeworks namespace; a parent such as
            // item/generated parses to the minecraft namespace and ends the walk.
            for (ResourceLocation at = model; at.getNamespace().equals("siegeworks"); ) {
                JsonObject json = json(resources, at.withPath("models/" + at.getPath() + ".json"));
                if (json.has("textures")) for (JsonElement texture : json.getAsJsonObject("textures").asMap().values()) {
                    ResourceLocation png = ResourceLocation.parse(texture.getAsString());
                    // A texture id such as siegeworks:item/x must exist as textures/item/x.png in
                    // the same namespace.
                    drawn = resources.getResource(png.withPath("textures/" + png.getPath() + ".png")).isPresent();
                    assertTrue(drawn, model + " finds " + png);
                }
                at = ResourceLocation.parse(json.get("parent").getAsString());
                // A chain that reaches builtin/entity counts as drawn even with no textures of its
                // own.
                drawn |= at.getPath().equals("builtin/entity");
            }
            // For example, a model with one layer texture and parent item/generated passes on the
            // texture, and one with no textures and parent builtin/entity passes on the parent.
            assertTrue(drawn, model + " has a texture or its own renderer");
        }
    }

    /**
     * Opens the resource, throwing if it is absent, and parses it as a JSON object; the reader is
     * closed either way.
     */
    private static JsonObject json(ResourceManager resources, ResourceLocation file) throws IOException {
        try (Reader reader = resources.getResourceOrThrow(file).openAsReader()) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * Searches every registry for the entry's id and requires the stored object to be the very
     * instance the supplier returns, so an entry with the same id in another registry does not
     * count.
     */
    private static boolean registered(RegistrySupplier<?> entry) {
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            if (registry.containsKey(entry.getId()) && registry.get(entry.getId()) == entry.get()) return true;
        }
        return false;
    }
}
