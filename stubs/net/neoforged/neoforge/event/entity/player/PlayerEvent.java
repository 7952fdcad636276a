// Stand-in for NeoForge's net.neoforged.neoforge.event.entity.player.PlayerEvent: events about a player.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

public abstract class PlayerEvent extends LivingEvent {
  protected PlayerEvent(Player player) { super(player); }
  @Override public Player getEntity() { return (Player) super.getEntity(); }

  public static class PlayerLoggedInEvent extends PlayerEvent {
    public PlayerLoggedInEvent(Player player) { super(player); }
  }

  public static class PlayerLoggedOutEvent extends PlayerEvent {
    public PlayerLoggedOutEvent(Player player) { super(player); }
  }
}
