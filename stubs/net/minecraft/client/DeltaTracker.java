// Stand-in for Minecraft's net.minecraft.client.DeltaTracker: the frame's partial tick.
package net.minecraft.client;

public interface DeltaTracker {

  float getGameTimeDeltaPartialTick(boolean runsNormally);

  class Timer implements DeltaTracker {
    private float partialTick;

    @Override public float getGameTimeDeltaPartialTick(boolean runsNormally) { return partialTick; }
  }
}
