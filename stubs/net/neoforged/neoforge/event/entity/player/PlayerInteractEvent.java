// Stand-in for NeoForge's net.neoforged.neoforge.event.entity.player.PlayerInteractEvent: player use.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.bus.api.*;

public abstract class PlayerInteractEvent extends PlayerEvent {
  private final InteractionHand hand;
  private InteractionResult cancellationResult = InteractionResult.PASS;

  protected PlayerInteractEvent(Player player, InteractionHand hand) { super(player); this.hand = hand; }

  public InteractionHand getHand() { return hand; }
  /**
   * Nothing reads it here; NeoForge returns it when the event is cancelled.
   */
  public void setCancellationResult(InteractionResult result) { this.cancellationResult = result; }

  public static class RightClickItem extends PlayerInteractEvent implements ICancellableEvent {
    public RightClickItem(Player player, InteractionHand hand) { super(player, hand); }
  }
}
