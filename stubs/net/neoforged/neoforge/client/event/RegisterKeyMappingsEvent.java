// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent: mods add key bindings.
package net.neoforged.neoforge.client.event;

import java.util.Arrays;

import net.minecraft.client.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
  private final Options options;

  public RegisterKeyMappingsEvent(Options options) { this.options = options; }

  public void register(KeyMapping key) {
    options.keyMappings = Arrays.copyOf(options.keyMappings, options.keyMappings.length + 1);
    options.keyMappings[options.keyMappings.length - 1] = key;
  }
}
