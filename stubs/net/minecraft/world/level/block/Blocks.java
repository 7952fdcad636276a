// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks: a few vanilla blocks, registered under minecraft ids.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
  public static final Block AIR = register("air", new Block(Properties.of().replaceable().noCollission().noLootTable().air()));
  public static final Block STONE = register("stone", new Block(Properties.of().requiresCorrectToolForDrops().strength(1.5f, 6.0f)));
  public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of().strength(0.6f)));
  public static final Block DIRT = register("dirt", new Block(Properties.of().strength(0.5f)));
  public static final Block COBBLESTONE = register("cobblestone", new Block(Properties.of().requiresCorrectToolForDrops().strength(2.0f, 6.0f)));
  public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).ignitedByLava()));
  public static final Block OAK_LOG = register("oak_log", new Block(Properties.of().strength(2.0f).sound(SoundType.WOOD).ignitedByLava()));
  public static final Block BEDROCK = register("bedrock", new Block(Properties.of().strength(-1.0f, 3600000.0f).noLootTable()));
  public static final Block SAND = register("sand", new Block(Properties.of().strength(0.5f)));
  public static final Block GRAVEL = register("gravel", new Block(Properties.of().strength(0.6f)));
  public static final Block GLASS = register("glass", new Block(Properties.of().strength(0.3f).noOcclusion().noLootTable()));
  public static final Block WHITE_WOOL = register("white_wool", new Block(Properties.of().strength(0.8f).sound(SoundType.WOOL).ignitedByLava()));
  public static final Block IRON_BLOCK = register("iron_block", new Block(Properties.of().requiresCorrectToolForDrops().strength(5.0f, 6.0f).sound(SoundType.METAL)));
  public static final Block OBSIDIAN = register("obsidian", new Block(Properties.of().requiresCorrectToolForDrops().strength(50.0f, 1200.0f)));

  private static Block register(String id, Block block) { return Registry.register(BuiltInRegistries.BLOCK, id, block); }
}
