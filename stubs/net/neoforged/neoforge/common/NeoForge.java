// Stand-in for NeoForge's net.neoforged.neoforge.common.NeoForge: the game bus.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.*;

public final class NeoForge {
  public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
