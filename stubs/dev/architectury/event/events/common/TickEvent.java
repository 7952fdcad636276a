// Stand-in for Architectury's dev.architectury.event.events.common.TickEvent: player tick hooks, fed by NeoForge.
package dev.architectury.event.events.common;

import dev.architectury.event.*;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public interface TickEvent<T> {
  Event<Player> PLAYER_PRE = Bridge.pre();
  Event<Player> PLAYER_POST = Bridge.post();

  void tick(T instance);

  interface Player extends TickEvent<net.minecraft.world.entity.player.Player> {
  }

  final class Bridge {
    private static Event<Player> pre() {
      Event<Player> event = EventFactory.createLoop();
      NeoForge.EVENT_BUS.addListener(PlayerTickEvent.Pre.class, e -> event.invoker().tick(e.getEntity()));
      return event;
    }

    private static Event<Player> post() {
      Event<Player> event = EventFactory.createLoop();
      NeoForge.EVENT_BUS.addListener(PlayerTickEvent.Post.class, e -> event.invoker().tick(e.getEntity()));
      return event;
    }
  }
}
