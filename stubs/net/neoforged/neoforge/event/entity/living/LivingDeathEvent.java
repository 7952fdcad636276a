// Stand-in for NeoForge's net.neoforged.neoforge.event.entity.living.LivingDeathEvent: a death.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;

public class LivingDeathEvent extends LivingEvent implements ICancellableEvent {
  private final DamageSource source;

  public LivingDeathEvent(LivingEntity entity, DamageSource source) { super(entity); this.source = source; }

  public DamageSource getSource() { return source; }
}
