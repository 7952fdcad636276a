// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel: the client's level, sharing the recipes it was given.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
  private final RecipeManager recipeManager;

  public ClientLevel(ResourceKey<Level> dimension, RecipeManager recipeManager) {
    super(true, dimension);
    this.recipeManager = recipeManager;
  }

  @Override
  public RecipeManager getRecipeManager() {
    return recipeManager;
  }
}
