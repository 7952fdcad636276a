// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel: the client level.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;

public class ClientLevel extends Level {
  private final RecipeManager recipeManager;

  public ClientLevel(ResourceKey<Level> dimension, RecipeManager recipeManager) {
    super(true, dimension);
    this.recipeManager = recipeManager;
  }

  public RecipeManager getRecipeManager() { return recipeManager; }
}
