// Stand-in for Architectury's dev.architectury.event.events.common.EntityEvent: death hook.
package dev.architectury.event.events.common;

import dev.architectury.event.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;

public interface EntityEvent {
  Event<LivingDeath> LIVING_DEATH = EventFactory.createEventResult();

  interface LivingDeath {
    EventResult die(LivingEntity entity, DamageSource source);
  }
}
