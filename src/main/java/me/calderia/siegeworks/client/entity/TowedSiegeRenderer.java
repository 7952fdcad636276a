package me.calderia.siegeworks.client.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * The renderer base of the towed engines.
 */
public abstract class TowedSiegeRenderer<T extends AbstractSiegeEntity & GeoAnimatable> extends SiegeConstructionRenderer<T> {

    protected TowedSiegeRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context, model);
    }

    /** Draws in model space once a frame, after the bones are posed; nothing by default. */
    protected void renderInModelSpace(PoseStack poseStack, T animatable, MultiBufferSource bufferSource,
            float partialTick, int packedLight) {
    }
}
