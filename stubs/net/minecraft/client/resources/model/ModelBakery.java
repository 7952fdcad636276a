// Stand-in for Minecraft's net.minecraft.client.resources.model.ModelBakery: banner material.
package net.minecraft.client.resources.model;

import net.minecraft.resources.*;

public final class ModelBakery {
  public static final Material BANNER_BASE = new Material(ResourceLocation.withDefaultNamespace("textures/atlas/banner_patterns.png"), ResourceLocation.withDefaultNamespace("entity/banner_base"));
}
