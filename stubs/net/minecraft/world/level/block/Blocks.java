// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks: a few vanilla blocks, registered under minecraft ids.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.block.state.BlockBehaviour.*;

public class Blocks {
  public static final Block AIR = register("air", new Block(Properties.of().air()));
  public static final Block STONE = register("stone", new Block(Properties.of().strength(1.5f)));
  /**
   * Water is a plain block here, not Minecraft's liquid block.
   */
  public static final Block WATER = register("water", new Block(Properties.of().noCollission()));
  public static final Block FIRE = register("fire", new FireBlock(Properties.of().noCollission()));

  private static Block register(String id, Block block) { return Registry.register(BuiltInRegistries.BLOCK, id, block); }
}
