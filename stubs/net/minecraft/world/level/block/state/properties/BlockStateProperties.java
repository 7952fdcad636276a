// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.BlockStateProperties: common properties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.*;

public class BlockStateProperties {
  /**
   * Minecraft defines many more properties.
   */
  public static final DirectionProperty HORIZONTAL_FACING = DirectionProperty.create("facing", Direction.Plane.HORIZONTAL);
}
