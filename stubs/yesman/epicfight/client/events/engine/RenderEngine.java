// Stand-in for Epic Fight's yesman.epicfight.client.events.engine.RenderEngine: render engine.
package yesman.epicfight.client.events.engine;

import java.util.*;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.client.event.EpicFightClientEventHooks;
import yesman.epicfight.api.client.event.types.camera.CoupleTPSCamera;
import yesman.epicfight.api.client.event.types.registry.RegisterPatchedRenderersEvent;
import yesman.epicfight.client.renderer.patched.entity.PatchedLivingEntityRenderer;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class RenderEngine {
  private static final RenderEngine INSTANCE = new RenderEngine();
  private final RenderItemBase itemRenderer = new RenderItemBase();
  private final PatchedLivingEntityRenderer<LocalPlayer, LivingEntityPatch<LocalPlayer>, EntityModel<LocalPlayer>> firstPerson = new PatchedLivingEntityRenderer<>();
  public static RenderEngine getInstance() { return INSTANCE; }
  /**
   * Only players get a patched renderer, so other entity types give null; Epic Fight also patches
   * many mobs.
   */
  private final Map<EntityType<?>, PatchedLivingEntityRenderer<?, ?, ?>> entityRenderers = new HashMap<>(Map.of(EntityType.PLAYER, new PatchedLivingEntityRenderer<>()));

  // Posted once the vanilla renderers exist, so add-ons can modify the patched ones.
  public void registerRenderers() { EpicFightClientEventHooks.Registry.MODIFY_PATCHED_ENTITY.post(new RegisterPatchedRenderersEvent.ModifyEntity(entityRenderers)); }
  public PatchedLivingEntityRenderer<?, ?, ?> getEntityRenderer(Entity entity) { return entityRenderers.get(entity.getType()); }
  public boolean shouldCoupleCamera() { return EpicFightClientEventHooks.Camera.COUPLE_CAMERA.post(new CoupleTPSCamera(false)).shouldCouple(); }
  /**
   * One renderer serves every stack; Epic Fight picks item-specific ones, such as for bows.
   */
  public RenderItemBase getItemRenderer(ItemStack stack) { return itemRenderer; }
  public PatchedLivingEntityRenderer<LocalPlayer, LivingEntityPatch<LocalPlayer>, EntityModel<LocalPlayer>> getFirstPersonRenderer() { return firstPerson; }
}
