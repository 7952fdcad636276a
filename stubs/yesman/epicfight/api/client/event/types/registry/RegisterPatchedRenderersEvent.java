// Stand-in for Epic Fight's yesman.epicfight.api.client.event.types.registry.RegisterPatchedRenderersEvent: renderer event.
package yesman.epicfight.api.client.event.types.registry;

import java.util.Map;
import net.minecraft.world.entity.EntityType;
import yesman.epicfight.client.renderer.patched.entity.PatchedLivingEntityRenderer;

public abstract class RegisterPatchedRenderersEvent {
  public static class ModifyEntity {
    private final Map<EntityType<?>, PatchedLivingEntityRenderer<?, ?, ?>> renderers;
    public ModifyEntity(Map<EntityType<?>, PatchedLivingEntityRenderer<?, ?, ?>> renderers) { this.renderers = renderers; }
    public PatchedLivingEntityRenderer<?, ?, ?> get(EntityType<?> type) { return renderers.get(type); }
  }
}
