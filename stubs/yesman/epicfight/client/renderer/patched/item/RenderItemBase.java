// Stand-in for Epic Fight's yesman.epicfight.client.renderer.patched.item.RenderItemBase: held item renderer.
package yesman.epicfight.client.renderer.patched.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import yesman.epicfight.api.utils.math.*;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class RenderItemBase {
  public void renderItemInHand(ItemStack stack, LivingEntityPatch<?> patch, InteractionHand hand, OpenMatrix4f[] joints,
      MultiBufferSource buffers, PoseStack poses, int light, float partialTick) {
    LivingEntity entity = patch.getOriginal();
    boolean left = (hand == InteractionHand.MAIN_HAND) == (entity.getMainArm() == HumanoidArm.LEFT);
    poses.pushPose();
    MathUtils.mulStack(poses, joints[patch.getArmature().searchJointByName(left ? "Tool_L" : "Tool_R").getId()]);
    poses.mulPose(Axis.XP.rotationDegrees(-90));
    Minecraft.getInstance().getEntityRenderDispatcher().getItemInHandRenderer().renderItem(entity, stack,
        left ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, left, poses, buffers, light);
    poses.popPose();
  }
}
