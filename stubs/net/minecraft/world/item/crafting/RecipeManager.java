// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeManager: the recipes read from data/*/recipe.
package net.minecraft.world.item.crafting;

import java.io.Reader;
import java.util.*;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.level.Level;

public class RecipeManager {
  private Map<ResourceLocation, RecipeHolder<?>> byName;

  public RecipeManager(HolderLookup.Provider registries) {}

  public void load(ResourceManager data) {
    byName = new LinkedHashMap<>();
    RecipeSerializer.SHAPED_RECIPE.getClass(); // registers the vanilla serializers
    data.listResources("recipe", id -> id.getPath().endsWith(".json")).forEach((file, res) -> {
      ResourceLocation id = file.withPath(file.getPath().substring(7, file.getPath().length() - 5));
      try (Reader reader = res.openAsReader()) {
        var json = JsonParser.parseReader(reader).getAsJsonObject();
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
        byName.put(id, new RecipeHolder<>(id, serializer.codec().codec().parse(JsonOps.INSTANCE, json).getOrThrow()));
      } catch (Exception e) {
        // Minecraft logs this failure through its logger rather than printing it to standard
        // error.
        System.err.println("Parsing error loading recipe " + id + ": " + e.getMessage());
      }
    });
  }

  private Map<ResourceLocation, RecipeHolder<?>> byName() {
    // Recipes load lazily here, from every server data pack on first read, while Minecraft fills
    // them when resources reload.
    if (byName == null) load(new MultiPackResourceManager(PackType.SERVER_DATA));
    return byName;
  }
  public Collection<RecipeHolder<?>> getRecipes() { return byName().values(); }
  public Optional<RecipeHolder<?>> byKey(ResourceLocation id) { return Optional.ofNullable(byName().get(id)); }
  public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
    return this.<I, T>getAllRecipesFor(type).stream().filter(h -> h.value().matches(input, level)).findFirst();
  }
  @SuppressWarnings("unchecked")
  public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
    return byName().values().stream().filter(h -> h.value().getType() == type).map(h -> (RecipeHolder<T>) h).toList();
  }
}
