// Stand-in for Epic Fight's yesman.epicfight.api.client.event.types.render.PrepareModelEvent: fired after the armature pose is set, before drawing.
package yesman.epicfight.api.client.event.types.render;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class PrepareModelEvent {
  private final LivingEntityPatch<?> entityPatch;
  private final float partialTicks;

  public PrepareModelEvent(LivingEntityPatch<?> entityPatch, float partialTicks) {
    this.entityPatch = entityPatch;
    this.partialTicks = partialTicks;
  }

  public LivingEntityPatch<?> getEntityPatch() {
    return entityPatch;
  }

  public float getPartialTicks() {
    return partialTicks;
  }
}
