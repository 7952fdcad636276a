/*
 * Draws a siege shot as the block state its ammunition maps to, at half size, without an entity
 * model. Fire ammunition goes through renderFirePot, which other code can call as well. It adds a
 * small fire block on the pot's top at full brightness. A shot whose ammunition maps to no block
 * state draws nothing.
 */
package me.calderia.siegeworks.client.projectile;

import com.mojang.blaze3d.vertex.PoseStack;

import me.calderia.siegeworks.entity.base.SiegeProjectile;
import me.calderia.siegeworks.item.SiegeAmmo;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Draws a thrown siege shot as the block of its ammunition, a fire pot with its flame.
 */
public class TrebuchetProjectileRenderer extends EntityRenderer<SiegeProjectile> {

    public TrebuchetProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(SiegeProjectile shot, float entityYaw, float partialTick, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight) {
        BlockState state = SiegeAmmo.projectileBlockState(shot.getAmmo());
        if (state == null) return;
        if (SiegeAmmo.isFireAmmoKey(shot.getAmmo())) {
            // Returns here so the pot is not drawn a second time by the plain path below.
            renderFirePot(poseStack, state, bufferSource, packedLight, OverlayTexture.NO_OVERLAY);
            return;
        }
        poseStack.pushPose();
        // renderSingleBlock fills 0 to 1 on each axis. Shifting by -0.25 and then halving gives
        // -0.25 to 0.25, centred on the entity in X and Z and standing on its origin.
        poseStack.translate(-0.25, 0.0, -0.25);
        poseStack.scale(0.5F, 0.5F, 0.5F);
        Minecraft.getInstance().getBlockRenderer().renderSingleBlock(state, poseStack, bufferSource, packedLight, OverlayTexture.NO_OVERLAY);
        poseStack.popPose();
    }

    /** The pot as a half-size block centred on the pose, with a small flame burning at full light on its mouth. */
    public static void renderFirePot(PoseStack poseStack, BlockState state, MultiBufferSource bufferSource,
            int packedLight, int packedOverlay) {
        poseStack.pushPose();
        poseStack.translate(-0.25, 0.0, -0.25);
        poseStack.scale(0.5F, 0.5F, 0.5F);
        Minecraft.getInstance().getBlockRenderer().renderSingleBlock(state, poseStack, bufferSource, packedLight, packedOverlay);
        // This step happens inside the already-halved space. After the second halving, the fire
        // spans 0.25 to 0.75 of the pot's width and starts at the pot's top, a quarter block
        // across.
        poseStack.translate(0.25, 1.0, 0.25);
        poseStack.scale(0.5F, 0.5F, 0.5F);
        // Drawn at full light so the flame glows whatever the light around the shot.
        Minecraft.getInstance().getBlockRenderer().renderSingleBlock(Blocks.FIRE.defaultBlockState(), poseStack, bufferSource,
                LightTexture.FULL_BRIGHT, packedOverlay);
        poseStack.popPose();
    }

    @Override
    public ResourceLocation getTextureLocation(SiegeProjectile shot) {
        // The block atlas, which is where the block renderer's textures come from.
        return ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");
    }
}
