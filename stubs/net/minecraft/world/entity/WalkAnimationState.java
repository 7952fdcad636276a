// Stand-in for Minecraft's net.minecraft.world.entity.WalkAnimationState: limb swing position and speed.
package net.minecraft.world.entity;

public class WalkAnimationState {
  private float speedOld, speed, position;

  public void update(float target, float factor) {
    speedOld = speed;
    speed += (target - speed) * factor;
    position += speed;
  }
  public float speed(float partial) { return speedOld + partial * (speed - speedOld); }
  public float position(float partial) { return position - speed * (1 - partial); }
}
