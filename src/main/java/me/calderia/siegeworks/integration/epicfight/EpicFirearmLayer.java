/*
 * Renders what a firearm holder carries on top of Epic Fight's patched armature. Each frame it
 * samples EpicFirearmRig: the view rig when the camera is this entity in first person, otherwise
 * the world rig. It then draws either the bare weapon on the main-arm tool joint, or the rig's
 * equipment on each tool joint, corrected from the rig's intended pose to the joints actually
 * rendered. Entities not holding a firearm go through the inherited item-in-hand rendering.
 */
package me.calderia.siegeworks.integration.epicfight;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.function.Function;

import me.calderia.siegeworks.client.firearm.FirearmAnimation;
import me.calderia.siegeworks.gameplay.ladder.LadderCarry;
import me.calderia.siegeworks.item.FirearmItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import yesman.epicfight.api.utils.math.MathUtils;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;
import yesman.epicfight.client.renderer.patched.layer.PatchedItemInHandLayer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public final class EpicFirearmLayer<E extends LivingEntity, T extends LivingEntityPatch<E>, M extends EntityModel<E>>
        extends PatchedItemInHandLayer<E, T, M> {
    /**
     * Picks the Epic Fight item renderer for a stack; this layer uses it only for off-hand items.
     */
    private final Function<ItemStack, RenderItemBase> itemRenderer;

    public EpicFirearmLayer(Function<ItemStack, RenderItemBase> itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

    @Override
    protected void renderLayer(T patch, E entity, RenderLayer<E, M> vanilla, PoseStack poses,
            MultiBufferSource buffers, int light, OpenMatrix4f[] joints, float bob, float yaw, float pitch,
            float partialTick) {
        // Returning here draws neither the firearm nor the off-hand item while a ladder is
        // carried.
        if (LadderCarry.isCarrying(entity)) return;
        // The view rig needs both the patch in first person and this entity as the camera, so
        // other players are always drawn with the world rig.
        boolean view = patch.isFirstPerson() && Minecraft.getInstance().getCameraEntity() == entity;
        EpicFirearmRig.Frame frame = !FirearmAnimation.holds(entity) ? null : view
                ? EpicFirearmRig.sampleView(patch, partialTick)
                : EpicFirearmRig.sample(patch, partialTick);
        // No frame means the entity holds no firearm, so Epic Fight's default item rendering runs
        // instead.
        if (frame == null) {
            super.renderLayer(patch, entity, vanilla, poses, buffers, light, joints, bob, yaw, pitch, partialTick);
            return;
        }
        // With no rig equipment, only the weapon part is drawn, attached directly to the main
        // arm's tool joint, followed by the off-hand item.
        if (frame.equipment().isEmpty()) {
            FirearmItem item = (FirearmItem) entity.getMainHandItem().getItem();
            int tool = patch.getArmature().searchJointByName(entity.getMainArm() == HumanoidArm.RIGHT
                    ? "Tool_R" : "Tool_L").getId();
            float scale = EpicFirearmMotion.scale(item);
            // The offset is the main grip point multiplied by -scale; for example, a grip at (0,
            // 0.5, 0) with scale 2 gives (0, -1, 0).
            FirearmAnimation.Part weapon = new FirearmAnimation.Part(new Vector3f(EpicFirearmMotion.mainGrip(item))
                    .mul(-scale), new Quaternionf(), scale);
            poses.pushPose();
            MathUtils.mulStack(poses, joints[tool]);
            FirearmAnimation.INSTANCE.renderArmatureHand(entity, entity.getMainArm(), poses, buffers, light,
                    partialTick, Map.of("weapon", weapon), new Vector3f(), ItemStack.EMPTY);
            poses.popPose();
            renderOffhand(patch, entity, poses, buffers, light, joints, partialTick);
            return;
        }
        // Joint matrices of the rig's intended pose, compared below with the joints Epic Fight
        // actually rendered.
        OpenMatrix4f[] desired = patch.getArmature().getPoseAsTransformMatrix(frame.pose(), false);
        for (HumanoidArm hand : HumanoidArm.values()) {
            // The off arm gets its own equipment pass only when the frame carries a ramrod or
            // component. Otherwise it shows the off-hand item, and only if the frame allows it.
            if (hand != entity.getMainArm() && !frame.equipment().containsKey("ramrod")
                    && !frame.equipment().containsKey("component")) {
                if (frame.showOffhand()) renderOffhand(patch, entity, poses, buffers, light, joints, partialTick);
                continue;
            }
            int index = patch.getArmature().searchJointByName(hand == HumanoidArm.RIGHT ? "Tool_R" : "Tool_L").getId();
            poses.pushPose();
            // Undo the rig's own tool transform so equipment follows the rendered joint instead
            Matrix4f correction = EpicFirearmRig.matrix(joints[index])
                    .mul(EpicFirearmRig.matrix(desired[index]).invert());
            MathUtils.mulStack(poses, EpicFirearmRig.epic(correction));
            FirearmAnimation.INSTANCE.renderArmatureHand(entity, hand, poses, buffers, light, partialTick,
                    frame.equipment(), frame.offset(), frame.material());
            poses.popPose();
        }
    }

    private void renderOffhand(T patch, E entity, PoseStack poses, MultiBufferSource buffers, int light,
            OpenMatrix4f[] joints, float partialTick) {
        ItemStack stack = entity.getOffhandItem();
        // Nothing is drawn for an empty off hand or when the patch rejects the off-hand item.
        if (stack.isEmpty() || !patch.isOffhandItemValid()) return;
        itemRenderer.apply(stack).renderItemInHand(stack, patch, InteractionHand.OFF_HAND, joints, buffers, poses,
                light, partialTick);
    }
}
