// Stand-in for Minecraft's net.minecraft.world.level.LevelAccessor: a level as events hand it out.
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {
}
