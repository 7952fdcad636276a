// Stand-in for Minecraft's net.minecraft.client.resources.model.ModelBakery: the shared banner base material.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public final class ModelBakery {
  public static final ResourceLocation BANNER_SHEET = ResourceLocation.withDefaultNamespace("textures/atlas/banner_patterns.png");
  public static final Material BANNER_BASE = new Material(BANNER_SHEET, ResourceLocation.withDefaultNamespace("entity/banner_base"));

  private ModelBakery() {
  }
}
