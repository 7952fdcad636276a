package me.calderia.siegeworks.client.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.util.Mth;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;

/**
 * The renderer base of the towed engines.
 */
public abstract class TowedSiegeRenderer<T extends AbstractSiegeEntity & GeoAnimatable> extends SiegeConstructionRenderer<T> {

    protected TowedSiegeRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context, model);
    }

    /** Once a frame, after the bones are posed, turns the pose stack as the model is turned and draws in model space. */
    @Override
    public void postRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
            boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        super.postRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
        if (isReRender) return;
        poseStack.pushPose();
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - Mth.rotLerp(partialTick, animatable.yBodyRotO, animatable.yBodyRot)));
        renderInModelSpace(poseStack, animatable, bufferSource, partialTick, packedLight);
        poseStack.popPose();
    }

    /** Draws in model space once a frame, after the bones are posed; nothing by default. */
    protected void renderInModelSpace(PoseStack poseStack, T animatable, MultiBufferSource bufferSource,
            float partialTick, int packedLight) {
    }
}
