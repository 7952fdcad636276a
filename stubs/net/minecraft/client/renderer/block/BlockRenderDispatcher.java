// Stand-in for Minecraft's net.minecraft.client.renderer.block.BlockRenderDispatcher: draws a block state as a unit cube.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.*;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
  private static final ModelPart CUBE = new ModelPart(List.of(new ModelPart.Cube(0, 0, 0, 16, 16, 16, 0)), Map.of());
  private final List<BlockState> drawn = new ArrayList<>();

  public void renderSingleBlock(BlockState state, PoseStack pose, MultiBufferSource buffers, int packedLight, int packedOverlay) {
    if (state.isAir()) return;
    drawn.add(state);
    CUBE.render(pose, buffers.getBuffer(RenderType.solid()), packedLight, packedOverlay);
  }
}
