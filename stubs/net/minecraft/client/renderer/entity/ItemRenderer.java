// Stand-in for Minecraft's net.minecraft.client.renderer.entity.ItemRenderer: records item draws.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.client.extensions.common.*;
import org.joml.*;

public class ItemRenderer {
  public record Drawn(ItemStack stack, ItemDisplayContext context, boolean leftHand, Matrix4f pose) { }

  private final BlockEntityWithoutLevelRenderer blockEntityRenderer;
  public final List<Drawn> drawn = new ArrayList<>();

  public ItemRenderer(BlockEntityWithoutLevelRenderer blockEntityRenderer) { this.blockEntityRenderer = blockEntityRenderer; }

  public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) {
    renderStatic(null, stack, context, false, pose, buffers, level, light, overlay, seed);
  }

  public void renderStatic(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffers,
      Level level, int light, int overlay, int seed) {
    if (stack.isEmpty()) return;
    drawn.add(new Drawn(stack.copy(), context, leftHand, new Matrix4f(pose.last().pose())));
    pose.pushPose();
    pose.translate(-0.5F, -0.5F, -0.5F);
    BlockEntityWithoutLevelRenderer custom = IClientItemExtensions.of(stack).getCustomRenderer();
    if (custom != null && custom != blockEntityRenderer) custom.renderByItem(stack, context, pose, buffers, light, overlay);
    else {
      // Draws one flat quad here, ignoring the display context; Minecraft draws the item's baked
      // model and applies its display transform.
      ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
      VertexConsumer buffer = buffers.getBuffer(RenderType.entityCutout(id.withPath("textures/item/" + id.getPath() + ".png")));
      for (int i = 0; i < 4; i++) buffer.addVertex(pose.last(), i == 1 || i == 2 ? 1 : 0, i / 2, 0.5F).setColor(-1).setUv(i == 1 || i == 2 ? 1 : 0, 1 - i / 2)
        .setOverlay(overlay).setLight(light).setNormal(0, 0, 1);
    }
    pose.popPose();
  }
}
