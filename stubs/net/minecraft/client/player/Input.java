// Stand-in for Minecraft's net.minecraft.client.player.Input: the local player's movement intent for one tick.
package net.minecraft.client.player;

public class Input {
  public float leftImpulse;
  public float forwardImpulse;
  public boolean up;
  public boolean down;
  public boolean left;
  public boolean jumping;
  public boolean shiftKeyDown;

  public void tick(boolean isSneaking, float sneakingSpeedMultiplier) {
  }

}
