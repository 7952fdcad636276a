/*
 * Draws a real banner cloth, dyed and patterned from a banner item stack, onto a supplied model
 * part. render swings the cloth on a 100-tick cycle whose phase depends on the entity's block
 * position and the banner slot. renderWallBanner first draws the mounting bar and then calls
 * render. Both return without drawing when the stack is not a banner item.
 */
package me.calderia.siegeworks.client.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BannerRenderer;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

/**
 * Draws a real banner cloth on the banner bone.
 */
public final class SiegeBannerRenderer {
    private SiegeBannerRenderer() {
    }

    /**
     * Pose and render the cloth for the bannerItem held by entity (tinted by its dye, pattern layers from its components).
     */
    public static void render(Entity entity, ItemStack stack, int bannerSlot, ModelPart flag, PoseStack pose,
            MultiBufferSource buffers, float partialTick, int light, int overlay) {
        if (!(stack.getItem() instanceof BannerItem bannerItem)) {
            return;
        }
        // The different multipliers offset the phase for each position and slot, so nearby banners
        // and several banners on one entity do not sway in step. For example, slot 1 of an entity
        // at the origin gets phase 17.
        long phase = entity.blockPosition().getX() * 7L + entity.blockPosition().getY() * 9L
                + entity.blockPosition().getZ() * 13L + bannerSlot * 17L;
        // floorMod keeps the tick within 0..99 even when the phase is negative, so time runs from
        // 0 up to just under 1 and wraps every 100 ticks.
        float time = (Math.floorMod(phase + entity.level().getGameTime(), 100L) + partialTick) / 100.0F;
        // Every offset and rotation is set on each call, so the pose never depends on what last
        // posed this part.
        flag.z = 0.0F;
        flag.y = 0.0F;
        flag.x = 0.0F;
        // The tilt swings between -0.0025π at time 0 (cos = 1) and -0.0225π at time 0.5 (cos =
        // -1).
        flag.xRot = (-0.0125F + 0.01F * Mth.cos(Mth.TWO_PI * time)) * (float) Math.PI;
        flag.zRot = 0.0F;
        flag.yRot = 0.0F;
        // The true flag selects banner rather than shield rendering. A stack with no pattern
        // component falls back to the empty layers and shows only the dyed base.
        BannerRenderer.renderPatterns(pose, buffers, light, overlay, flag, ModelBakery.BANNER_BASE,
                true, bannerItem.getColor(), stack.getOrDefault(DataComponents.BANNER_PATTERNS, BannerPatternLayers.EMPTY));
    }

    /**
     * Wall mount: renders the bar, then the cloth.
     */
    public static void renderWallBanner(Entity entity, ItemStack stack, int bannerSlot, ModelPart flag, ModelPart bar,
            PoseStack pose, MultiBufferSource buffers, float partialTick, int light, int overlay) {
        if (!(stack.getItem() instanceof BannerItem)) {
            return;
        }
        bar.z = 0.0F;
        bar.x = 0.0F;
        // The bar is fixed at y 32 in the part's units with no rotation, and unlike the cloth it
        // does not sway.
        bar.y = 32.0F;
        bar.zRot = 0.0F;
        bar.yRot = 0.0F;
        bar.xRot = 0.0F;
        // The bar uses the banner base material with a solid entity render type.
        bar.render(pose, ModelBakery.BANNER_BASE.buffer(buffers, RenderType::entitySolid), light, overlay);
        render(entity, stack, bannerSlot, flag, pose, buffers, partialTick, light, overlay);
    }
}
