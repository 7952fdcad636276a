// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageType: message id and exhaustion of a damage kind.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
  public DamageType(String msgId) { this(msgId, 0.1f); }
}
