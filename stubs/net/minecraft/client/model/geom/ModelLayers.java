// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelLayers: vanilla layer ids.
package net.minecraft.client.model.geom;

import net.minecraft.resources.*;

public final class ModelLayers {
  public static final ModelLayerLocation PLAYER = main("player"), PLAYER_SLIM = main("player_slim"), BANNER = main("banner");

  private static ModelLayerLocation main(String name) { return new ModelLayerLocation(ResourceLocation.withDefaultNamespace(name), "main"); }
}
