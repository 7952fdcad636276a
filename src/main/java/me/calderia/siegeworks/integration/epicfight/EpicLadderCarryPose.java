/*
 * Acts only while a player carries a ladder. It finds both rail grips relative to the player,
 * turns them into rig-local vectors and solves each arm onto one with EpicFirearmRig.Arm. The
 * result is then set on the armature.
 */
package me.calderia.siegeworks.integration.epicfight;

import me.calderia.siegeworks.gameplay.ladder.LadderCarry;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** Poses Epic Fight's arms so both hands grip a carried ladder's rails. */
final class EpicLadderCarryPose {
    /**
     * Half the rail spacing in blocks; each hand is offset this far to the body's side.
     */
    private static final float RAIL_OFFSET = 0.375F;
    /**
     * Drop from the grip center to the rails' underside: 1.5 pixels, in blocks.
     */
    private static final float RAIL_UNDERSIDE = 1.5F / 16.0F;

    private EpicLadderCarryPose() {
    }

    static void apply(LivingEntityPatch<?> patch, float partialTicks) {
        if (!(patch.getOriginal() instanceof Player player) || !LadderCarry.isCarrying(player)) {
            return;
        }

        Pose pose = patch.getClientAnimator().getPose(partialTicks);
        Armature armature = patch.getArmature();
        OpenMatrix4f[] transforms = armature.getPoseAsTransformMatrix(pose, false);
        // Same rig-local mapping as the firearm shoulder stance; only its rotation is applied,
        // since grip points are already relative to the player.
        Matrix4f patchToRig = new Matrix4f().rotationY(Mth.PI)
                .mul(EpicFirearmRig.matrix(patch.getModelMatrix(partialTicks))).invert();
        float bodyYaw = Mth.rotLerp(partialTicks, player.yBodyRotO, player.yBodyRot);
        // Perpendicular to body yaw, so the hands straddle the grip center across the body.
        Vec3 side = Vec3.directionFromRotation(0.0F, bodyYaw + 90.0F).scale(RAIL_OFFSET);
        Vec3 grip = LadderCarry.renderedGripCenter(player, partialTicks)
                .subtract(player.getPosition(partialTicks))
                .add(0.0D, -RAIL_UNDERSIDE, 0.0D);
        // Crouching lowers both hands by a further 0.15.
        if (player.isCrouching()) {
            grip = grip.add(0.0D, -0.15D, 0.0D);
        }

        // Both arms are built from the same matrices taken before either solve; each hint points
        // its elbow outward and down.
        new EpicFirearmRig.Arm(armature, transforms, "R")
                .solve(pose, grip(patchToRig, grip.add(side)), new Vector3f(0.7F, -1.0F, 0.15F));
        new EpicFirearmRig.Arm(armature, transforms, "L")
                .solve(pose, grip(patchToRig, grip.subtract(side)), new Vector3f(-0.7F, -1.0F, 0.15F));
        armature.setPose(pose);
    }

    private static Vector3f grip(Matrix4f transform, Vec3 position) {
        return transform.transformDirection(
                (float) position.x, (float) position.y, (float) position.z, new Vector3f());
    }
}
