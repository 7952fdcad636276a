// Stand-in for Epic Fight's yesman.epicfight.api.client.event.types.render.PrepareModelEvent: pose event.
package yesman.epicfight.api.client.event.types.render;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class PrepareModelEvent {
  private final LivingEntityPatch<?> patch;
  private final float partialTicks;
  public PrepareModelEvent(LivingEntityPatch<?> patch, float partialTicks) { this.patch = patch; this.partialTicks = partialTicks; }
  public LivingEntityPatch<?> getEntityPatch() { return patch; }
  public float getPartialTicks() { return partialTicks; }
}
