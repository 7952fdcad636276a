// Stand-in for NeoForge's net.neoforged.neoforge.event.entity.living.LivingEvent: living event.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.neoforged.neoforge.event.entity.*;

public abstract class LivingEvent extends EntityEvent {
  protected LivingEvent(LivingEntity entity) { super(entity); }
  public LivingEntity getEntity() { return (LivingEntity) super.getEntity(); }
}
