// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent: client reload listeners.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.server.packs.resources.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class RegisterClientReloadListenersEvent extends Event implements IModBusEvent {
  public final List<PreparableReloadListener> listeners = new ArrayList<>();

  /**
   * This stub only stores listeners in the list, while NeoForge's event registers each one with
   * the client resource manager.
   */
  public void registerReloadListener(PreparableReloadListener listener) { listeners.add(listener); }
}
