package me.calderia.siegeworks.client.rope;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public final class RopeRenderer {

    private RopeRenderer() {
    }

    public static void render(PoseStack poseStack, MultiBufferSource bufferSource, ResourceLocation texture,
            Vec3 start, Vec3 end, double length, int packedLight) {
        throw new UnsupportedOperationException("[onager]");
    }
}
