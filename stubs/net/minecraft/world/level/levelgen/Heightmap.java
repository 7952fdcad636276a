// Stand-in for Minecraft's net.minecraft.world.level.levelgen.Heightmap: heightmap kinds.
package net.minecraft.world.level.levelgen;

public class Heightmap {
  public enum Types { WORLD_SURFACE, MOTION_BLOCKING }
}
