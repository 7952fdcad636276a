/*
 * Routes each living incoming-damage event through MantletProtectionHandler and replaces the
 * event's amount with the result. register must be called on the bus for this to take effect.
 */
package me.calderia.siegeworks.event;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public final class NativeMantletProtectionEvents {

  public static void register(IEventBus bus) {
    bus.addListener(NativeMantletProtectionEvents::damage);
  }

  private static void damage(LivingIncomingDamageEvent event) {
    event.setAmount(MantletProtectionHandler.reduce(event.getEntity(), event.getSource(), event.getAmount()));
  }
}
