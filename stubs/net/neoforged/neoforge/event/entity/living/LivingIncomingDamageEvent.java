// Stand-in for NeoForge's net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent: incoming damage.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.damagesource.*;

public class LivingIncomingDamageEvent extends LivingEvent implements ICancellableEvent {
  private final DamageContainer container;

  public LivingIncomingDamageEvent(LivingEntity entity, DamageContainer container) { super(entity); this.container = container; }

  public DamageSource getSource() { return container.getSource(); }
  public float getAmount() { return container.getNewDamage(); }
  public void setAmount(float amount) { container.setNewDamage(amount); }
}
