// Stand-in for Epic Fight's yesman.epicfight.api.client.event.EpicFightClientEventHooks: client hooks.
package yesman.epicfight.api.client.event;

import yesman.epicfight.api.client.event.types.camera.CoupleTPSCamera;
import yesman.epicfight.api.client.event.types.registry.RegisterPatchedRenderersEvent;
import yesman.epicfight.api.client.event.types.render.*;
import yesman.epicfight.api.event.EventHook;

public class EpicFightClientEventHooks {
  public static class Render {
    public static final EventHook<ValidatePlayerModelEvent> VALIDATE_PLAYER_MODEL_TO_RENDER = new EventHook<>();
    public static final EventHook<PrepareModelEvent> PREPARE_MODEL_TO_RENDER = new EventHook<>();
  }

  public static class Registry {
    public static final EventHook<RegisterPatchedRenderersEvent.ModifyEntity> MODIFY_PATCHED_ENTITY = new EventHook<>();
  }

  public static class Camera {
    public static final EventHook<CoupleTPSCamera> COUPLE_CAMERA = new EventHook<>();
  }
}
