/*
 * Draws a siege ladder from plain boxes textured with oak planks, without a model. render turns
 * the pose by the ladder's yaw and tilts it by its lean angle. It then builds two rails along Y
 * from 0 to the ladder's length, with rungs between them every half block. box emits each box's
 * six faces as quads into a cutout buffer that does not cull back faces, so every face shows from
 * both sides. A carried ladder is shifted down half its length so that it is drawn centred.
 */
package me.calderia.siegeworks.client.entity.ladder;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import me.calderia.siegeworks.entity.siege.SiegeLadderEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/** Draws a ladder as two rails and its rungs, leaning from its foot; a carried one is centred on its grip. */
public class SiegeLadderRenderer extends EntityRenderer<SiegeLadderEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.withDefaultNamespace("textures/block/oak_planks.png");
    /**
     * Each rail spans from RAIL_INNER out to HALF_WIDTH on its side of the centre; the rungs fill
     * the gap between the inner edges.
     */
    private static final float RAIL_INNER = 0.3125F;
    /**
     * For a ladder of length 4, rungs sit at 0.25, 0.75 and so on up to 3.75, which makes eight
     * rungs.
     */
    private static final float RUNG_SPACING = 0.5F;

    public SiegeLadderRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(SiegeLadderEntity ladder, float entityYaw, float partialTick, PoseStack pose,
            MultiBufferSource buffers, int packedLight) {
        float length = (float) ladder.length();
        float half = (float) SiegeLadderEntity.HALF_THICKNESS;
        float outer = (float) SiegeLadderEntity.HALF_WIDTH;
        VertexConsumer out = buffers.getBuffer(RenderType.entityCutoutNoCull(TEXTURE));
        pose.pushPose();
        // Negated so the drawn ladder turns the same way as the entity's yaw.
        pose.mulPose(Axis.YP.rotationDegrees(-ladder.getViewYRot(partialTick)));
        // Applied after the yaw, so the lean tips the ladder about its own width axis.
        pose.mulPose(Axis.XP.rotationDegrees(ladder.getLeanAngleDegrees()));
        // The translation comes after both rotations, so it moves along the ladder's own length.
        if (ladder.isCarried()) pose.translate(0.0F, -length / 2.0F, 0.0F);
        box(out, pose, -outer, 0.0F, -half, -RAIL_INNER, length, half, packedLight);
        box(out, pose, RAIL_INNER, 0.0F, -half, outer, length, half, packedLight);
        // The first rung sits half a spacing above the foot, and the loop stops before length, so
        // no rung is drawn past the top.
        for (float y = RUNG_SPACING / 2.0F; y < length; y += RUNG_SPACING) {
            // Each rung is 1/16 of a block thick and deep, spanning ±1/32 around its height.
            box(out, pose, -RAIL_INNER, y - 0.03125F, -0.03125F, RAIL_INNER, y + 0.03125F, 0.03125F, packedLight);
        }
        pose.popPose();
        // super.render draws the name tag when one is shown.
        super.render(ladder, entityYaw, partialTick, pose, buffers, packedLight);
    }

    // Each face's corners run (0,0), (0,1), (1,1), (1,0) over the two axes after the face's own.
    private static void box(VertexConsumer out, PoseStack pose, float x0, float y0, float z0, float x1, float y1, float z1, int light) {
        // span[axis][0] is the minimum and span[axis][1] the maximum along each axis.
        float[][] span = { { x0, x1 }, { y0, y1 }, { z0, z1 } };
        for (int axis = 0; axis < 3; axis++) {
            for (int side = 0; side < 2; side++) {
                for (int corner = 0; corner < 4; corner++) {
                    // Over the four corners, u comes out 0, 0, 1, 1, and v (corner XOR corner>>1,
                    // low bit) comes out 0, 1, 1, 0.
                    int u = corner >> 1;
                    int v = (corner ^ corner >> 1) & 1;
                    float[] p = new float[3];
                    // Side 0 puts the face on the axis's minimum and side 1 on its maximum. The
                    // next two axes, taken cyclically, carry u and v.
                    p[axis] = span[axis][side];
                    p[(axis + 1) % 3] = span[(axis + 1) % 3][u];
                    p[(axis + 2) % 3] = span[(axis + 2) % 3][v];
                    // The colour -1 is opaque white. UVs cover the whole texture on each face, and
                    // the normal is -1 or +1 along the face's axis for side 0 or 1.
                    out.addVertex(pose.last(), p[0], p[1], p[2]).setColor(-1).setUv(u, v).setOverlay(OverlayTexture.NO_OVERLAY)
                            .setLight(light).setNormal(axis == 0 ? side * 2 - 1 : 0, axis == 1 ? side * 2 - 1 : 0, axis == 2 ? side * 2 - 1 : 0);
                }
            }
        }
    }

    @Override
    public ResourceLocation getTextureLocation(SiegeLadderEntity ladder) {
        return TEXTURE;
    }
}
