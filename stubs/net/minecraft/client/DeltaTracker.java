// Stand-in for Minecraft's net.minecraft.client.DeltaTracker: partial tick.
package net.minecraft.client;

public interface DeltaTracker {
  float getGameTimeDeltaPartialTick(boolean runsNormally);
}
