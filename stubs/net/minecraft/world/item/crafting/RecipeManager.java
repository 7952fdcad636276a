// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeManager: the recipes read from
package net.minecraft.world.item.crafting;

import java.io.Reader;
import java.util.*;

import com.google.gson.*;
import com.mojang.serialization.JsonOps;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.level.Level;

public class RecipeManager {
  private final HolderLookup.Provider registries;
  private Map<ResourceLocation, RecipeHolder<?>> byName;
  private boolean hasErrors;

  public RecipeManager() { this(null); }
  public RecipeManager(HolderLookup.Provider registries) { this.registries = registries; }

  public void load(ResourceManager data) {
    Map<ResourceLocation, RecipeHolder<?>> next = new LinkedHashMap<>();
    hasErrors = false;
    for (String dir : new String[]{"recipes", "recipe"}) {
      for (Map.Entry<ResourceLocation, Resource> e : data.listResources(dir, id -> id.getPath().endsWith(".json")).entrySet()) {
        String path = e.getKey().getPath();
        ResourceLocation id = e.getKey().withPath(path.substring(dir.length() + 1, path.length() - ".json".length()));
        try (Reader reader = e.getValue().openAsReader()) {
          next.put(id, fromJson(id, JsonParser.parseReader(reader).getAsJsonObject(), registries));
        } catch (Exception ex) {
          hasErrors = true;
          System.err.println("Parsing error loading recipe " + id + ": " + ex.getMessage());
        }
      }
    }
    byName = next;
  }

  public static RecipeHolder<?> fromJson(ResourceLocation id, JsonObject json, HolderLookup.Provider registries) {
    JsonElement type = json.get("type");
    RecipeSerializer.SHAPED_RECIPE.getClass(); // registers the vanilla serializers
    if (type == null) throw new IllegalArgumentException("Missing recipe type");
    RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(type.getAsString()));
    if (serializer == null) throw new IllegalArgumentException("Unknown recipe serializer " + type.getAsString());
    Recipe<?> recipe = serializer.codec().codec().parse(JsonOps.INSTANCE, json).getOrThrow();
    return new RecipeHolder<>(id, recipe);
  }

  private Map<ResourceLocation, RecipeHolder<?>> byName() {
    if (byName == null) load(new MultiPackResourceManager(PackType.SERVER_DATA));
    return byName;
  }

  public Collection<RecipeHolder<?>> getRecipes() { return byName().values(); }
  public Optional<RecipeHolder<?>> byKey(ResourceLocation id) { return Optional.ofNullable(byName().get(id)); }

  @SuppressWarnings("unchecked")
  public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
    List<RecipeHolder<T>> out = new ArrayList<>();
    for (RecipeHolder<?> h : byName().values()) if (h.value().getType() == type) out.add((RecipeHolder<T>) h);
    return out;
  }

}
