// Stand-in for Axiomata's me.calderia.axiomata.blueprint.client.renderer.ConstructionGeoRenderer: construction renderer.
package me.calderia.axiomata.blueprint.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ConstructionGeoRenderer<T extends Entity & GeoAnimatable> extends GeoEntityRenderer<T> {
  public ConstructionGeoRenderer(EntityRendererProvider.Context context, GeoModel<T> model) { super(context, model); }
}
