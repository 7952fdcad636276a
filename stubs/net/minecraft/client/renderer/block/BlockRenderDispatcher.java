// Stand-in for Minecraft's net.minecraft.client.renderer.block.BlockRenderDispatcher: draws block cubes.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.level.block.state.*;

public class BlockRenderDispatcher {
  private static final ModelPart CUBE = new ModelPart(List.of(new ModelPart.Cube(0, 0, 0, 16, 16, 16, 0)), Map.of());
  public final List<BlockState> drawn = new ArrayList<>();

  public void renderSingleBlock(BlockState state, PoseStack pose, MultiBufferSource buffers, int packedLight, int packedOverlay) {
    drawn.add(state);
    // Always a full solid cube here; Minecraft draws the state's own model.
    CUBE.render(pose, buffers.getBuffer(RenderType.solid()), packedLight, packedOverlay);
  }
}
