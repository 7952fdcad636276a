/*
 * Renders the mantlet through the shared construction renderer with an anonymous towed model, so
 * its "axis" bone rolls with the walk animation. The model only names the mantlet's geometry,
 * texture and animation files. The mantlet does not extend TowedSiegeRenderer, so it gets no
 * model-space drawing pass after posing.
 */
package me.calderia.siegeworks.client.entity.mantlet;

import me.calderia.siegeworks.client.entity.SiegeConstructionRenderer;
import me.calderia.siegeworks.client.entity.TowedSiegeModel;
import me.calderia.siegeworks.entity.siege.MantletEntity;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class MantletRenderer extends SiegeConstructionRenderer<MantletEntity> {

    public MantletRenderer(EntityRendererProvider.Context context) {
        // TowedSiegeModel is abstract, so an inline subclass supplies the three resource paths.
        super(context, new TowedSiegeModel<>() {
            @Override
            public ResourceLocation getModelResource(MantletEntity animatable) {
                return MinecraftVersionCompat.id("siegeworks", "geo/mantlet.geo.json");
            }

            @Override
            public ResourceLocation getTextureResource(MantletEntity animatable) {
                return MinecraftVersionCompat.id("siegeworks", "textures/entity/mantlet.png");
            }

            @Override
            public ResourceLocation getAnimationResource(MantletEntity animatable) {
                return MinecraftVersionCompat.id("siegeworks", "animations/mantlet.animation.json");
            }
        });
    }
}
