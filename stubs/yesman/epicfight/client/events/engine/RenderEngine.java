// Stand-in for Epic Fight's yesman.epicfight.client.events.engine.RenderEngine: patched renderers and item renderers.
package yesman.epicfight.client.events.engine;

import java.util.*;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.layers.PlayerItemInHandLayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.api.client.event.EpicFightClientEventHooks;
import yesman.epicfight.api.client.event.types.registry.RegisterPatchedRenderersEvent;
import yesman.epicfight.client.renderer.patched.entity.PatchedLivingEntityRenderer;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;
import yesman.epicfight.client.renderer.patched.layer.PatchedItemInHandLayer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class RenderEngine {
  private static final RenderEngine INSTANCE = new RenderEngine();
  private final Map<EntityType<?>, PatchedLivingEntityRenderer<?, ?, ?>> entityRenderers = new HashMap<>();
  private final RenderItemBase baseItemRenderer = new RenderItemBase();
  private PatchedLivingEntityRenderer<LocalPlayer, LivingEntityPatch<LocalPlayer>, EntityModel<LocalPlayer>> firstPersonRenderer =
      new PatchedLivingEntityRenderer<>();

  public static RenderEngine getInstance() {
    return INSTANCE;
  }

  public RenderItemBase getItemRenderer(ItemStack stack) {
    return baseItemRenderer;
  }

  public PatchedLivingEntityRenderer<LocalPlayer, LivingEntityPatch<LocalPlayer>, EntityModel<LocalPlayer>> getFirstPersonRenderer() {
    return firstPersonRenderer;
  }

}
