package me.calderia.siegeworks.client.projectile;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.state.BlockState;

public final class TrebuchetProjectileRenderer {

    private TrebuchetProjectileRenderer() {
    }

    public static void renderFirePot(PoseStack poseStack, BlockState state, MultiBufferSource bufferSource,
            int packedLight, int packedOverlay) {
        throw new UnsupportedOperationException("[onager]");
    }
}
