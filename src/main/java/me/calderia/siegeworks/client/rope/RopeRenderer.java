package me.calderia.siegeworks.client.rope;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

/**
 * Draws a rope as a flat textured ribbon that sags when it is longer than the gap it spans.
 */
public final class RopeRenderer {

    private static final int SEGMENTS = 12;
    private static final double HALF_WIDTH = 1.0 / 32.0;

    private RopeRenderer() {
    }

    public static void render(PoseStack poseStack, MultiBufferSource bufferSource, ResourceLocation texture,
            Vec3 start, Vec3 end, double length, int packedLight) {
        VertexConsumer buffer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(texture));
        PoseStack.Pose pose = poseStack.last();
        Vec3 span = end.subtract(start);
        double distance = span.length();
        // A parabola of this depth is about as long as the rope; a rope hanging from one point folds in half.
        double sag = length <= distance ? 0.0 : Math.min(length / 2.0, Math.sqrt(3.0 * distance * (length - distance) / 8.0));
        Vec3 across = span.cross(new Vec3(0.0, 1.0, 0.0));
        Vec3 side = across.lengthSqr() < 1.0E-8 ? new Vec3(HALF_WIDTH, 0.0, 0.0) : across.normalize().scale(HALF_WIDTH);
        Vec3 previous = start;
        for (int i = 1; i <= SEGMENTS; i++) {
            double t = i / (double) SEGMENTS;
            Vec3 point = start.add(span.scale(t)).subtract(0.0, 4.0 * sag * t * (1.0 - t), 0.0);
            // The texture repeats once per block of rope.
            float v0 = (float) ((i - 1) * length / SEGMENTS);
            float v1 = (float) (i * length / SEGMENTS);
            vertex(buffer, pose, previous.subtract(side), 0.0F, v0, packedLight);
            vertex(buffer, pose, previous.add(side), 1.0F, v0, packedLight);
            vertex(buffer, pose, point.add(side), 1.0F, v1, packedLight);
            vertex(buffer, pose, point.subtract(side), 0.0F, v1, packedLight);
            previous = point;
        }
    }

    private static void vertex(VertexConsumer buffer, PoseStack.Pose pose, Vec3 at, float u, float v, int light) {
        buffer.addVertex(pose, (float) at.x, (float) at.y, (float) at.z).setColor(-1).setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY).setLight(light).setNormal(0.0F, 1.0F, 0.0F);
    }
}
