// Stand-in for NeoForge's net.neoforged.neoforge.client.event.MovementInputUpdateEvent: input read.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.player.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.event.entity.player.*;

public class MovementInputUpdateEvent extends PlayerEvent {
  private final Input input;

  public MovementInputUpdateEvent(Player player, Input input) { super(player); this.input = input; }

  public Input getInput() { return input; }
}
