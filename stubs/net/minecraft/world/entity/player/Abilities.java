// Stand-in for Minecraft's net.minecraft.world.entity.player.Abilities: flight, creative building and speeds.
package net.minecraft.world.entity.player;

public class Abilities {
  public boolean invulnerable;
  public boolean flying;
  public boolean mayfly;
  public boolean instabuild;
  public boolean mayBuild = true;
  private float flyingSpeed = 0.05f;
  private float walkingSpeed = 0.1f;

}
