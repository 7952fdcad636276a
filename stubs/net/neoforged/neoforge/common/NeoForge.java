// Stand-in for NeoForge's net.neoforged.neoforge.common.NeoForge: the game event bus.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.*;
import net.neoforged.fml.event.IModBusEvent;

public final class NeoForge {
  public static final IEventBus EVENT_BUS = BusBuilder.builder().classChecker(type -> {
    if (IModBusEvent.class.isAssignableFrom(type)) {
      throw new IllegalArgumentException(type + " is a mod-bus event and cannot go on the game bus");
    }
  }).build();

  private NeoForge() {
  }
}
