// Stand-in for Architectury's dev.architectury.event.events.common.EntityEvent: living death hook, fed by NeoForge.
package dev.architectury.event.events.common;

import dev.architectury.event.*;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public interface EntityEvent {
  Event<LivingDeath> LIVING_DEATH = Bridge.death();

  interface LivingDeath {
    EventResult die(LivingEntity entity, DamageSource source);
  }

  final class Bridge {
    private static Event<LivingDeath> death() {
      Event<LivingDeath> event = EventFactory.createEventResult();
      NeoForge.EVENT_BUS.addListener(LivingDeathEvent.class, e -> {
        if (event.invoker().die(e.getEntity(), e.getSource()).isFalse()) e.setCanceled(true);
      });
      return event;
    }
  }
}
