// Stand-in for Epic Fight's yesman.epicfight.api.client.event.types.render.ValidatePlayerModelEvent: decides Epic Fight vs vanilla player model.
package yesman.epicfight.api.client.event.types.render;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class ValidatePlayerModelEvent {
  private final LivingEntityPatch<?> playerPatch;
  private boolean shouldRender;

  public ValidatePlayerModelEvent(LivingEntityPatch<?> playerPatch, boolean shouldRender) {
    this.playerPatch = playerPatch;
    this.shouldRender = shouldRender;
  }

  public LivingEntityPatch<?> getPlayerPatch() {
    return playerPatch;
  }

  public boolean shouldRender() {
    return shouldRender;
  }

  public void setShouldRender(boolean shouldRender) {
    this.shouldRender = shouldRender;
  }
}
