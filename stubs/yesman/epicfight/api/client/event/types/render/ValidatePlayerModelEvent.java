// Stand-in for Epic Fight's yesman.epicfight.api.client.event.types.render.ValidatePlayerModelEvent: model event.
package yesman.epicfight.api.client.event.types.render;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class ValidatePlayerModelEvent {
  private final LivingEntityPatch<?> patch;
  private boolean shouldRender;

  public ValidatePlayerModelEvent(LivingEntityPatch<?> patch, boolean shouldRender) { this.patch = patch; this.shouldRender = shouldRender; }

  public LivingEntityPatch<?> getPlayerPatch() { return patch; }
  public boolean shouldRender() { return shouldRender; }
  public void setShouldRender(boolean shouldRender) { this.shouldRender = shouldRender; }
}
