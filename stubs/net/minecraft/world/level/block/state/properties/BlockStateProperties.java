// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.BlockStateProperties: common properties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
  public static final DirectionProperty FACING = DirectionProperty.create("facing");
  public static final DirectionProperty HORIZONTAL_FACING = DirectionProperty.create("facing", Direction.Plane.HORIZONTAL);
  public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
  public static final BooleanProperty LIT = BooleanProperty.create("lit");
  public static final BooleanProperty POWERED = BooleanProperty.create("powered");
  public static final BooleanProperty OPEN = BooleanProperty.create("open");
  public static final EnumProperty<Direction.Axis> AXIS = EnumProperty.create("axis", Direction.Axis.class);
  public static final IntegerProperty AGE_15 = IntegerProperty.create("age", 0, 15);
  public static final IntegerProperty ROTATION_16 = IntegerProperty.create("rotation", 0, 15);
}
