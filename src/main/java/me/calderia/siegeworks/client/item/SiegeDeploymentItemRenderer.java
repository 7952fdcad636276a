package me.calderia.siegeworks.client.item;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import me.calderia.siegeworks.item.SiegeDeploymentItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Draws a deployment item as a small model of the engine it deploys.
 */
public class SiegeDeploymentItemRenderer extends BlockEntityWithoutLevelRenderer {

    /** One model entity per item, made again when the client changes level. */
    private final Map<Item, Entity> models = new HashMap<>();

    private SiegeDeploymentItemRenderer() {
        super(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
    }

    public static SiegeDeploymentItemRenderer create() {
        return new SiegeDeploymentItemRenderer();
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffers,
            int light, int overlay) {
        Level level = Minecraft.getInstance().level;
        if (level == null || !(stack.getItem() instanceof SiegeDeploymentItem item)) return;
        Entity model = models.get(item);
        if (model == null || model.level() != level) {
            model = item.getEntityType().create(level);
            if (model == null) return;
            models.put(item, model);
        }
        // The engine is shrunk to fit the item's unit block, standing on its floor.
        float scale = 1.0F / Math.max(model.getBbWidth(), model.getBbHeight());
        pose.pushPose();
        pose.translate(0.5, 0.0, 0.5);
        pose.scale(scale, scale, scale);
        Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(model).render(model, 0.0F, 0.0F, pose, buffers, light);
        pose.popPose();
    }
}
