// Stand-in for Minecraft's net.minecraft.client.renderer.entity.ItemRenderer: records item draws; custom renderers run, others draw one quad.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;

import java.util.*;

import net.minecraft.client.renderer.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.joml.*;

public class ItemRenderer {
  public record Drawn(ItemStack stack, ItemDisplayContext context, boolean leftHand, Matrix4f pose) {
  }

  private final BlockEntityWithoutLevelRenderer blockEntityRenderer;
  public final List<Drawn> drawn = new ArrayList<>();

  public ItemRenderer(BlockEntityWithoutLevelRenderer blockEntityRenderer) {
    this.blockEntityRenderer = blockEntityRenderer;
  }

  public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
      MultiBufferSource buffers, Level level, int seed) {
    renderStatic(null, stack, context, false, pose, buffers, level, light, overlay, seed);
  }

  public void renderStatic(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose,
      MultiBufferSource buffers, Level level, int light, int overlay, int seed) {
    if (stack.isEmpty()) return;
    drawn.add(new Drawn(stack.copy(), context, leftHand, new Matrix4f(pose.last().pose())));
    pose.pushPose();
    BlockEntityWithoutLevelRenderer custom = IClientItemExtensions.of(stack).getCustomRenderer();
    if (custom != null && custom != blockEntityRenderer) {
      pose.translate(-0.5F, -0.5F, -0.5F);
      custom.renderByItem(stack, context, pose, buffers, light, overlay);
    } else {
      ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
      VertexConsumer buffer = buffers.getBuffer(RenderType.entityCutout(id == null ? null
        : ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "textures/item/" + id.getPath() + ".png")));
      for (int corner = 0; corner < 4; corner++) {
        float u = corner == 1 || corner == 2 ? 1 : 0;
        float v = corner >= 2 ? 1 : 0;
        Vector3f p = pose.last().pose().transformPosition(new Vector3f(u - 0.5F, v - 0.5F, 0));
        Vector3f n = pose.last().normal().transform(new Vector3f(0, 0, 1));
        buffer.addVertex(p.x, p.y, p.z, -1, u, 1 - v, overlay, light, n.x, n.y, n.z);
      }
    }
    pose.popPose();
  }
}
