// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageType: message id of a damage kind.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {}
