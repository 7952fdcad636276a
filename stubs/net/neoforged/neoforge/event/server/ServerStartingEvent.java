// Stand-in for NeoForge's net.neoforged.neoforge.event.server.ServerStartingEvent: server start.
package net.neoforged.neoforge.event.server;

import net.minecraft.server.*;
import net.neoforged.bus.api.*;

public class ServerStartingEvent extends Event {
  private final MinecraftServer server;

  public ServerStartingEvent(MinecraftServer server) { this.server = server; }
  public MinecraftServer getServer() { return server; }
}
