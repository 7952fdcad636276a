// Stand-in for Architectury's dev.architectury.event.events.common.TickEvent: tick hook.
package dev.architectury.event.events.common;

import dev.architectury.event.*;

public interface TickEvent<T> {
  Event<Player> PLAYER_POST = EventFactory.createLoop();

  void tick(T instance);

  interface Player extends TickEvent<net.minecraft.world.entity.player.Player> {
  }
}
