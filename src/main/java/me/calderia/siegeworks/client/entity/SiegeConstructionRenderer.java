/*
 * Abstract renderer base for siege entities that are also geo-animatable, passing the context and
 * the model straight to the construction geo renderer. Subclasses supply the concrete model, and
 * the bound on T makes both requirements hold at compile time.
 */
package me.calderia.siegeworks.client.entity;

import me.calderia.axiomata.blueprint.client.renderer.ConstructionGeoRenderer;
import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public abstract class SiegeConstructionRenderer<T extends AbstractSiegeEntity & GeoAnimatable>
        extends ConstructionGeoRenderer<T> {
    protected SiegeConstructionRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context, model);
    }
}
