// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelLayers: the vanilla layer ids the stand-in can bake.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayers {
  public static final ModelLayerLocation PLAYER = main("player");
  public static final ModelLayerLocation PLAYER_SLIM = main("player_slim");
  public static final ModelLayerLocation BANNER = main("banner");

  private ModelLayers() {
  }

  private static ModelLayerLocation main(String name) {
    return new ModelLayerLocation(ResourceLocation.withDefaultNamespace(name), "main");
  }
}
