// Stand-in for Minecraft's net.minecraft.client.player.Input: movement input.
package net.minecraft.client.player;

public class Input {
  public float leftImpulse, forwardImpulse;
  public boolean jumping, shiftKeyDown;
}
