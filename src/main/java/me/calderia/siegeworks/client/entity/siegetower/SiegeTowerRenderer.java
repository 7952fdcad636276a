/*
 * Renders the tower through the towed renderer with SiegeTowerModel, plus a render layer that
 * hangs banners on bones. For each bone the layer visits, it checks every slot of the tower's
 * banner rack. It draws a banner where the bone's name is "banner" followed by that slot number
 * and the slot holds a banner. The drawing uses vanilla's baked banner flag part and
 * SiegeBannerRenderer.
 */
package me.calderia.siegeworks.client.entity.siegetower;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import me.calderia.siegeworks.client.entity.SiegeBannerRenderer;
import me.calderia.siegeworks.client.entity.TowedSiegeRenderer;
import me.calderia.siegeworks.entity.siege.SiegeTowerEntity;
import me.calderia.siegeworks.gameplay.upgrade.TowerBannerRack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Renders the siege tower, with each installed banner hung from its bone "banner0", "banner1", ...
 */
public class SiegeTowerRenderer extends TowedSiegeRenderer<SiegeTowerEntity> {
    private static final String BANNER_BONE = "banner";
    private static final float BANNER_SCALE = 2.0F / 3.0F;

    /**
     * Baked once from vanilla's banner layer and reused on every frame.
     */
    private final ModelPart flag;

    public SiegeTowerRenderer(EntityRendererProvider.Context context) {
        super(context, new SiegeTowerModel());
        flag = context.bakeLayer(ModelLayers.BANNER).getChild("flag");
        addRenderLayer(new GeoRenderLayer<>(this) {
            @Override
            public void renderForBone(PoseStack pose, SiegeTowerEntity tower, GeoBone bone, RenderType type, MultiBufferSource buffers,
                    VertexConsumer buffer, float partialTick, int light, int overlay) {
                TowerBannerRack rack = tower.getBanners();
                for (int slot = 0; slot < rack.size(); slot++) {
                    // The bone "banner2" matches only slot 2, so each bone draws at most one
                    // banner, and a slot with no matching bone draws nothing.
                    if (!bone.getName().equals(BANNER_BONE + slot) || rack.get(slot).isEmpty()) continue;
                    pose.pushPose();
                    // Bone pivots are in model pixels, so dividing by 16 gives blocks: a pivot of
                    // 24 becomes 1.5.
                    pose.translate(bone.getPivotX() / 16.0F, bone.getPivotY() / 16.0F, bone.getPivotZ() / 16.0F);
                    // As vanilla draws a banner: two-thirds size, Y and Z flipped.
                    pose.scale(BANNER_SCALE, -BANNER_SCALE, -BANNER_SCALE);
                    SiegeBannerRenderer.render(tower, rack.get(slot), slot, flag, pose, buffers, partialTick, light, overlay);
                    // Popped for each banner, so one banner's translation and scale never carry
                    // over to the next.
                    pose.popPose();
                }
            }
        });
    }
}
