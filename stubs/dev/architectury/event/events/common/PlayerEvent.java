// Stand-in for Architectury's dev.architectury.event.events.common.PlayerEvent: quit hook.
package dev.architectury.event.events.common;

import dev.architectury.event.*;
import net.minecraft.server.level.*;

public interface PlayerEvent {
  Event<PlayerQuit> PLAYER_QUIT = EventFactory.createLoop();

  interface PlayerQuit {
    void quit(ServerPlayer player);
  }
}
