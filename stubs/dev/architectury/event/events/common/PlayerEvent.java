// Stand-in for Architectury's dev.architectury.event.events.common.PlayerEvent: quit hook, fed by NeoForge.
package dev.architectury.event.events.common;

import dev.architectury.event.*;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;

public interface PlayerEvent {
  Event<PlayerQuit> PLAYER_QUIT = Bridge.quit();

  interface PlayerQuit {
    void quit(ServerPlayer player);
  }

  final class Bridge {
    private static Event<PlayerQuit> quit() {
      Event<PlayerQuit> event = EventFactory.createLoop();
      NeoForge.EVENT_BUS.addListener(net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent.class, e -> {
        if (e.getEntity() instanceof ServerPlayer player) event.invoker().quit(player);
      });
      return event;
    }
  }
}
