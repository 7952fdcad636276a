// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent: key registration.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
  private final Options options;

  public RegisterKeyMappingsEvent(Options options) { this.options = options; }

  public void register(KeyMapping key) {
    KeyMapping[] keys = options.keyMappings = Arrays.copyOf(options.keyMappings, options.keyMappings.length + 1);
    keys[keys.length - 1] = key;
  }
}
