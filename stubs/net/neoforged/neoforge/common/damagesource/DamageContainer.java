// Stand-in for NeoForge's net.neoforged.neoforge.common.damagesource.DamageContainer: one hit.
package net.neoforged.neoforge.common.damagesource;

import net.minecraft.world.damagesource.*;

public class DamageContainer {
  private final DamageSource source;
  private float newDamage;

  public DamageContainer(DamageSource source, float damage) { this.source = source; this.newDamage = damage; }

  public DamageSource getSource() { return source; }
  public float getNewDamage() { return newDamage; }
  public void setNewDamage(float damage) { newDamage = damage; }
}
