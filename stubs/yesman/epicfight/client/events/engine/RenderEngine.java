// Stand-in for Epic Fight's yesman.epicfight.client.events.engine.RenderEngine: render engine.
package yesman.epicfight.client.events.engine;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.client.renderer.patched.entity.PatchedLivingEntityRenderer;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class RenderEngine {
  private static final RenderEngine INSTANCE = new RenderEngine();
  private final RenderItemBase itemRenderer = new RenderItemBase();
  private final PatchedLivingEntityRenderer<LocalPlayer, LivingEntityPatch<LocalPlayer>, EntityModel<LocalPlayer>> firstPerson = new PatchedLivingEntityRenderer<>();
  public static RenderEngine getInstance() { return INSTANCE; }
  public RenderItemBase getItemRenderer(ItemStack stack) { return itemRenderer; }
  public PatchedLivingEntityRenderer<LocalPlayer, LivingEntityPatch<LocalPlayer>, EntityModel<LocalPlayer>> getFirstPersonRenderer() { return firstPerson; }
}
