// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelLayerLocation: a layer id.
package net.minecraft.client.model.geom;

import net.minecraft.resources.*;

public record ModelLayerLocation(ResourceLocation getModel, String getLayer) { }
