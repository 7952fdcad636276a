/*
 * Draws firearm items through `FirearmMesh`, using the item profile's path as the model name. The
 * GUI context gets the framed icon; ground items are first shifted so the model's bottom centre
 * sits at the origin.
 */
package me.calderia.siegeworks.client.firearm;

import com.mojang.blaze3d.vertex.PoseStack;

import me.calderia.siegeworks.item.FirearmItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public final class FirearmItemRenderer extends BlockEntityWithoutLevelRenderer {
	public FirearmItemRenderer() {
		super(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
	}

	@Override
	public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
		// Stacks whose item is not a `FirearmItem` draw nothing.
		if (!(stack.getItem() instanceof FirearmItem item)) return;
		pose.pushPose();
		// Moves the origin to the centre of the unit cube that item renderers draw into.
		pose.translate(0.5, 0.5, 0.5);
		if (context == ItemDisplayContext.GUI) {
			FirearmMesh.INSTANCE.renderIcon(item.profile().getPath(), pose, buffers, light, overlay);
			// The pose is popped before the early return so the stack stays balanced.
			pose.popPose();
			return;
		}
		if (context == ItemDisplayContext.GROUND) FirearmMesh.INSTANCE.alignGround(item.profile().getPath(), pose);
		FirearmMesh.INSTANCE.render(item.profile().getPath(), pose, buffers, light, overlay);
		pose.popPose();
	}
}
