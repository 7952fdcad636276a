/*
 * Turns a sampled firearm motion into a posed Epic Fight skeleton and gun placement for one render
 * frame. sample chooses a base pose and asks EpicFirearmMotion for gun and grip targets. It then
 * bends chest and head, builds an Arm per side from the resulting joint matrices, and solves each
 * two-bone chain so the hands reach the grips, writing joint data back into the same Pose. A
 * matchlock aimed in third person instead takes a ready shoulder stance and places the gun from
 * the wrist. The matrix helpers at the end convert between JOML and Epic Fight matrices and are
 * shared with the ladder carry pose.
 */
package me.calderia.siegeworks.integration.epicfight;

import java.util.Map;

import me.calderia.siegeworks.client.firearm.FirearmAnimation;
import me.calderia.siegeworks.item.FirearmItem;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.JointTransform;
import yesman.epicfight.api.animation.LivingMotion;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** Arm IK and hand placement for held firearms, in first-person view and third person. */
public final class EpicFirearmRig {
    /**
     * Forward push of the first-person view model; used as the negative Z of the offset, as chest
     * pull-back and as the scale of the off-hand carry.
     */
    private static final float VIEWMODEL_FORWARD = 0.25F;
    /**
     * Downward drop of the first-person view model, applied both to the chest and as the negative
     * Y of the offset.
     */
    private static final float VIEWMODEL_DROP = 0.05F;

    /**
     * Result of one sample: the edited pose, named gun parts, the shift for the first-person view
     * model, whether the off hand is drawn, and a stack from the motion (empty on the early and
     * shoulder-stance returns).
     */
    public record Frame(Pose pose, Map<String, FirearmAnimation.Part> equipment,
            Vector3f offset, boolean showOffhand, ItemStack material) {}

    private EpicFirearmRig() {}

    /**
     * Third-person entry: uses the live animator pose and the entity's real look angles.
     */
    public static Frame sample(LivingEntityPatch<?> patch, float partial) {
        return sample(patch, partial, false);
    }

    /**
     * View-model entry: starts from a fixed idle frame with aim yaw and pitch forced to zero.
     */
    static Frame sampleView(LivingEntityPatch<?> patch, float partial) {
        return sample(patch, partial, true);
    }

    private static Frame sample(LivingEntityPatch<?> patch, float partial, boolean firstPerson) {
        LivingEntity entity = patch.getOriginal();
        // First person starts from frame 0 of the biped idle animation; third person uses the
        // enabled base-layer pose at this partial tick.
        Pose pose = firstPerson
                ? Animations.BIPED_IDLE.get().getRawPose(0)
                : patch.getClientAnimator().baseLayer.getEnabledPose(patch, true, partial);
        String action = EpicFirearmAnimations.activeAction(entity);
        LivingMotion actionMotion = EpicFirearmAnimations.actionMotion(action);
        // The pose is left untouched when no firearm is held, or in third person when no action
        // maps to a motion and no reload hand-off runs; that frame has no gun parts, zero offset
        // and shows the off hand.
        if (!FirearmAnimation.holds(entity)
                || (actionMotion == null && !firstPerson
                        && !EpicFirearmMotion.reloadHandoff(entity, action, false))) {
            return new Frame(pose, Map.of(), new Vector3f(), true, ItemStack.EMPTY);
        }
        boolean leftHanded = entity.getMainArm() == HumanoidArm.LEFT;
        // sign is +1 for a right main arm and -1 for a left one; it mirrors X offsets, yaw and
        // bend hints so one set of numbers serves both sides.
        float sign = leftHanded ? -1.0F : 1.0F;
        OpenMatrix4f patchModel = patch.getModelMatrix(partial);
        // A matchlock aimed in third person skips the IK below for a fixed shoulder stance; its
        // motion is sampled with zero aim angles because the stance derives its own from the look
        // vector.
        if (!firstPerson && actionMotion == LivingMotions.AIM
                && ((FirearmItem) entity.getMainHandItem().getItem()).matchlock()) {
            EpicFirearmMotion.Frame shouldered = EpicFirearmMotion.sample(entity, action, false, 0, 0, partial);
            return shoulderStance(patch.getArmature(), pose, shouldered, sign, patchModel,
                    entity.getViewVector(partial), entity.getViewYRot(partial));
        }
        // Yaw of the patch model matrix in degrees (57.295776 is 180/π). aimYaw is the view's turn
        // from it, wrapped to -180..180 and mirrored for a left main arm; e.g. model 30°, view 50°
        // gives -20° right-handed, +20° left-handed.
        float absoluteYaw = (float) -Mth.atan2(patchModel.m20, patchModel.m22) * 57.295776F;
        float aimYaw = firstPerson ? 0 : sign * Mth.wrapDegrees(absoluteYaw - entity.getViewYRot(partial));
        float aimPitch = firstPerson ? 0 : entity.getViewXRot(partial);

        EpicFirearmMotion.Frame motion = EpicFirearmMotion.sample(entity, action, firstPerson, aimPitch, aimYaw, partial);
        Armature armature = patch.getArmature();
        // The torso must be posed before joint matrices are taken, because each Arm captures its
        // shoulder matrix and origin from them.
        poseTorso(pose, -sign * motion.turn(), motion.lean(), motion.loading(), firstPerson);
        OpenMatrix4f[] posed = armature.getPoseAsTransformMatrix(pose, false);
        Arm primary = new Arm(armature, posed, leftHanded ? "L" : "R");
        Arm support = new Arm(armature, posed, leftHanded ? "R" : "L");

        // A missing support grip means one-handed: only the primary arm is fitted and solved.
        Vector3f mainTarget = toArmature(EpicFirearmMotion.point(motion.gun(), motion.mainGrip()), sign);
        Vector3f supportTarget = motion.support() == null ? null
                : toArmature(motion.support(), sign);
        // This offset is shared and mutated by fit; it starts as the view-model shift in first
        // person and as zero otherwise.
        Vector3f offset = firstPerson
                ? new Vector3f(0, -VIEWMODEL_DROP, -VIEWMODEL_FORWARD) : new Vector3f();
        if (supportTarget == null) {
            primary.fit(mainTarget, offset);
        } else {
            // Each fit only pulls the offset toward one shoulder, which can push the other target
            // out of reach, so the arms alternate for ten rounds to settle on an offset both can
            // reach.
            for (int i = 0; i < 10; i++) {
                primary.fit(mainTarget, offset);
                support.fit(supportTarget, offset);
            }
        }
        // mainTarget is shifted in place by the final offset; the hint points the elbow down, out
        // to the main side and a little along +Z.
        primary.solve(pose, mainTarget.add(offset), new Vector3f(0.53F * sign, -1, 0.32F));
        if (supportTarget != null) {
            supportTarget.add(offset);
            // A relaxed first-person off hand pulls the support shoulder and its target back by
            // the same carry, e.g. relaxedOffhand 0.4 gives 0.25 × 0.4 = 0.1 along Z.
            if (firstPerson && motion.relaxedOffhand() > 0) {
                float carry = VIEWMODEL_FORWARD * motion.relaxedOffhand();
                Joint chest = armature.searchJointByName("Chest");
                support.retract(pose, matrix(posed[chest.getId()]), carry);
                supportTarget.z += carry;
            }
            support.solve(pose, supportTarget, new Vector3f(-0.45F * sign, -1, 0.18F));
        }
        return new Frame(pose, motion.equipment(), offset, motion.showOffhand(), motion.material());
    }

    /**
     * Builds the aimed matchlock pose. Look and facing are brought into rig-local space, and the
     * arquebus stance for that pitch plus recoil is copied over the pose. The Root is turned to
     * the aim yaw, and the gun is placed so its main grip sits on the main wrist.
     */
    private static Frame shoulderStance(Armature armature, Pose pose,
            EpicFirearmMotion.Frame motion, float sign, OpenMatrix4f patchModel,
            Vec3 look, float viewYaw) {
        // Inverse of the model matrix after a half turn about Y, mapping world directions into the
        // rig's frame; only transformDirection is used, so translation is ignored.
        Matrix4f inverseModel = new Matrix4f().rotationY(Mth.PI).mul(matrix(patchModel)).invert();
        Vector3f lookLocal = inverseModel.transformDirection(
                new Vector3f((float) look.x, (float) look.y, (float) look.z)).normalize();
        Vec3 viewForward = Vec3.directionFromRotation(0, viewYaw);
        Vector3f facingLocal = inverseModel.transformDirection(new Vector3f(
                (float) viewForward.x, 0, (float) viewForward.z));
        // Yaw stays in radians because it feeds rotationY directly; pitch becomes degrees for the
        // stance, with the clamp keeping asin's input within ±1.
        float aimYaw = (float) Mth.atan2(-facingLocal.x, -facingLocal.z);
        float aimPitch = (float) Math.asin(Mth.clamp(lookLocal.y, -1, 1)) * 57.295776F;
        // Recoil is the negated X Euler angle of the sampled gun rotation in degrees; the stance
        // pitch is the sum, clamped to ±90.
        float recoil = -motion.gun().rotation().getEulerAnglesXYZ(new Vector3f()).x * 57.295776F;
        Pose stance = EpicFirearmAnimations.arquebusPose(sign < 0, Mth.clamp(aimPitch + recoil, -90, 90));
        // Every stance joint except Root is copied, so Root keeps the base pose's data until it is
        // rebuilt below.
        stance.getJointTransformData().forEach((name, transform) -> {
            if (!name.equals("Root")) {
                pose.putJointData(name, transform);
            }
        });

        // Root is rewritten so its global transform is a pure aim-yaw rotation at the position it
        // already had; matrices are taken before this to read that position and again after it for
        // the wrist.
        Joint root = armature.searchJointByName("Root");
        OpenMatrix4f[] stanced = armature.getPoseAsTransformMatrix(pose, false);
        local(pose, root, new Matrix4f(), new Matrix4f().rotationY(aimYaw)
                .setTranslation(position(stanced[root.getId()])));
        OpenMatrix4f[] posed = armature.getPoseAsTransformMatrix(pose, false);
        Joint wrist = armature.searchJointByName(sign > 0 ? "Tool_R" : "Tool_L");
        Matrix4f tool = matrix(posed[wrist.getId()]);
        // Conjugating by the sign scale mirrors the wrist rotation for a left main arm; the half
        // turn about Y matches the frame used for gun parts.
        Quaternionf toolRotation = new Matrix4f().rotationY(Mth.PI).scale(sign, 1, 1)
                .mul(tool).scale(sign, 1, 1).getNormalizedRotation(new Quaternionf());
        float scale = motion.gun().scale();
        // The wrist position is scaled to pixels and mapped back with toArmature, which is its own
        // inverse. Subtracting the rotated, scaled main grip then makes the grip point land on the
        // wrist.
        Vector3f position = toArmature(tool.getTranslation(new Vector3f()), sign).mul(16F)
                .sub(toolRotation.transform(new Vector3f(motion.mainGrip()).mul(scale)));
        FirearmAnimation.Part gun = new FirearmAnimation.Part(position, toolRotation, scale);

        Map<String, FirearmAnimation.Part> equipment = motion.equipment();
        // The weapon entry in the motion's equipment map is replaced by this wrist-driven part.
        equipment.put("weapon", gun);
        if (motion.trigger() != null) {
            // correction rotates the sampled gun orientation onto the new one; applying it to the
            // trigger's offset from the sampled gun and adding the new position keeps the trigger
            // attached.
            Quaternionf correction = new Quaternionf(toolRotation)
                    .mul(new Quaternionf(motion.gun().rotation()).conjugate());
            FirearmAnimation.Part trigger = motion.trigger();
            equipment.put("trigger", new FirearmAnimation.Part(correction.transform(
                    new Vector3f(trigger.position()).sub(motion.gun().position())).add(position),
                    new Quaternionf(correction).mul(trigger.rotation()), scale));
        }
        // No view offset and no off hand in this stance.
        return new Frame(pose, equipment, new Vector3f(), false, ItemStack.EMPTY);
    }

    /**
     * Turns the chest by turn degrees of yaw and -lean of pitch, then premultiplies the head by
     * the inverse rotation so the chest turn is cancelled at the head.
     */
    private static void poseTorso(Pose pose, float turn, float lean, float loading, boolean firstPerson) {
        Quaternionf orientation = new Quaternionf().rotationYXZ(
                turn * Mth.DEG_TO_RAD, -lean * Mth.DEG_TO_RAD, 0);
        JointTransform chest = pose.orElseEmpty("Chest").copy();
        chest.rotation().mul(orientation);
        if (firstPerson) {
            // Lower and pull back the chest for the view model, more so while loading.
            chest.translation().y -= VIEWMODEL_DROP + EpicFirearmMotion.LOAD_VIEW_DROP * loading;
            chest.translation().z -= VIEWMODEL_FORWARD + EpicFirearmMotion.LOAD_VIEW_FORWARD * loading;
        }
        pose.putJointData("Chest", chest);

        JointTransform head = pose.orElseEmpty("Head").copy();
        head.rotation().premul(orientation.conjugate());
        // In third person the head rotates about X by 8° per unit of loading, e.g. loading 0.5
        // gives 4°.
        if (!firstPerson) {
            head.rotation().rotateX(loading * 8 * Mth.DEG_TO_RAD);
        }
        pose.putJointData("Head", head);
    }

    /**
     * Self-inverse: (2, 3, 4) becomes (-2, 3, -4) with sign 1 and (2, 3, -4) with sign -1, and
     * applying it again restores the input.
     */
    private static Vector3f toArmature(Vector3f modelPixels, float sign) {
        // Mirror X by the main-arm side and flip Z into armature space.
        return new Vector3f(-sign * modelPixels.x, modelPixels.y, -modelPixels.z);
    }

    /**
     * Two-bone arm chain for side L or R. Lengths and rest flex come from rest local transforms;
     * shoulder and origin come from the posed matrices at construction, and retract moves that
     * copy.
     */
    static final class Arm {
        final Joint collar;
        final Joint upper;
        final Joint forearm;
        final Joint wrist;
        final Joint elbow;
        /**
         * Global matrix of the collar joint, the parent used when upper-arm data is written.
         */
        final Matrix4f shoulder;
        /**
         * Global position of the upper-arm joint; fit and solve measure targets from here.
         */
        final Vector3f origin;
        /**
         * Rest distance from the upper-arm joint to the Hand joint.
         */
        final float upperLength;
        /**
         * Rest distance from the Hand joint to the Tool joint.
         */
        final float forearmLength;
        /**
         * Rest X Euler angle of the Hand joint; the elbow offset grows only once the bend exceeds
         * it.
         */
        final float restFlex;

        Arm(Armature armature, OpenMatrix4f[] posed, String side) {
            collar = armature.searchJointByName("Shoulder_" + side);
            upper = armature.searchJointByName("Arm_" + side);
            forearm = armature.searchJointByName("Hand_" + side);
            wrist = armature.searchJointByName("Tool_" + side);
            elbow = armature.searchJointByName("Elbow_" + side);
            shoulder = matrix(posed[collar.getId()]);
            origin = position(posed[upper.getId()]);
            upperLength = position(forearm.getLocalTransform()).length();
            forearmLength = position(wrist.getLocalTransform()).length();
            restFlex = matrix(forearm.getLocalTransform()).getEulerAnglesXYZ(new Vector3f()).x;
        }

        /**
         * Writes collar data so its global matrix becomes the shifted shoulder under the given
         * chest; origin moves too, so later solves start from the new place.
         */
        void retract(Pose pose, Matrix4f chest, float distance) {
            // Shift the collar and shoulder origin along Z by the given distance.
            shoulder.m32(shoulder.m32() + distance);
            origin.z += distance;
            local(pose, collar, chest, shoulder);
        }

        /**
         * Pulls offset back along the line to origin until target plus offset is within reach,
         * leaving it alone when already reachable. Example: reach 0.8 and distance 1.0 take 20% of
         * delta off, leaving the point exactly 0.8 away. The 0.014 keeps a margin below full
         * extension.
         */
        void fit(Vector3f target, Vector3f offset) {
            Vector3f delta = new Vector3f(target).add(offset).sub(origin);
            float distance = delta.length();
            float reach = upperLength + forearmLength - 0.014F;
            if (distance > reach) {
                offset.sub(delta.mul((distance - reach) / distance));
            }
        }

        /**
         * Analytic two-bone IK: the hand goes to the target, or the nearest reachable distance
         * along its direction, with the elbow toward bendHint, which is modified in place. Writes
         * upper and Hand data, resets Tool and sets an Elbow offset.
         */
        void solve(Pose pose, Vector3f target, Vector3f bendHint) {
            Vector3f direction = new Vector3f(target).sub(origin);
            // The clamp keeps the distance just inside what a triangle with these two sides can
            // span, so along and height below stay real.
            float distance = Mth.clamp(direction.length(),
                    Math.abs(upperLength - forearmLength) + 0.002F,
                    upperLength + forearmLength - 0.002F);
            // A target on the origin has no direction, so straight down is used.
            if (direction.lengthSquared() < 1.0E-8F) {
                direction.set(0, -1, 0);
            }
            direction.normalize();
            // Drops the hint's component along the reach direction; if the hint is parallel, an
            // axis not near the direction is crossed in instead.
            Vector3f bend = bendHint.sub(new Vector3f(direction).mul(bendHint.dot(direction)));
            if (bend.lengthSquared() < 1.0E-8F) {
                if (Math.abs(direction.z) > 0.9F) {
                    bend.set(direction).cross(1, 0, 0);
                } else {
                    bend.set(direction).cross(0, 0, 1);
                }
            }
            bend.normalize();
            // Law of cosines: along is the elbow's distance along the reach line and height its
            // offset toward bend; e.g. sides 0.3 and 0.3 at distance 0.4 give along 0.2 and height
            // √(0.09−0.04) ≈ 0.224.
            float along = (upperLength * upperLength - forearmLength * forearmLength
                    + distance * distance) / (2 * distance);
            float height = (float) Math.sqrt(Math.max(0, upperLength * upperLength - along * along));
            Vector3f elbowTarget = new Vector3f(origin).fma(along, direction).fma(height, bend);
            Vector3f wristTarget = new Vector3f(origin).fma(distance, direction);
            Vector3f upperForward = new Vector3f(elbowTarget).sub(origin).normalize();
            Vector3f forearmForward = new Vector3f(wristTarget).sub(elbowTarget).normalize();
            // Both bones share bendAxis as their first column, so they hinge about the same axis.
            Vector3f bendAxis = upperForward.cross(forearmForward, new Vector3f()).normalize();
            Matrix4f upperBone = bone(bendAxis, upperForward, origin);
            Matrix4f forearmBone = bone(bendAxis, forearmForward, elbowTarget);
            // Upper is written relative to the shoulder and Hand relative to the new upper bone,
            // so this order matters.
            local(pose, upper, shoulder, upperBone);
            local(pose, forearm, upperBone, forearmBone);
            pose.putJointData(wrist.getName(), JointTransform.empty());
            JointTransform elbowBend = JointTransform.empty();
            // The Elbow offset grows with the included angle past restFlex, reaching -0.16 in Z a
            // quarter turn beyond it; e.g. 45° past restFlex gives -0.08.
            float included = (float) Math.acos(Mth.clamp(upperForward.dot(forearmForward), -1, 1));
            elbowBend.translation().z = -0.16F * Mth.clamp(
                    (included - restFlex) / (Mth.HALF_PI), 0, 1);
            pose.putJointData(elbow.getName(), elbowBend);
        }
    }

    /**
     * Columns are bend, forward and bend × forward, placed at origin.
     */
    private static Matrix4f bone(Vector3f bend, Vector3f forward, Vector3f origin) {
        Vector3f up = bend.cross(forward, new Vector3f());
        return new Matrix4f(new Matrix3f(bend, forward, up)).setTranslation(origin);
    }

    /**
     * Finds the joint data that gives global under parent: local = rest⁻¹ · parent⁻¹ · global,
     * stored without scale.
     */
    private static void local(Pose pose, Joint joint, Matrix4f parent, Matrix4f global) {
        Matrix4f local = matrix(joint.getLocalTransform()).invert()
                .mul(new Matrix4f(parent).invert()).mul(global);
        pose.putJointData(joint.getName(), JointTransform.fromMatrixWithoutScale(epic(local)));
    }

    /**
     * Translation of an Epic Fight matrix, held in m30 to m32.
     */
    private static Vector3f position(OpenMatrix4f transform) {
        return new Vector3f(transform.m30, transform.m31, transform.m32);
    }

    static Matrix4f matrix(OpenMatrix4f transform) {
        return OpenMatrix4f.exportToMojangMatrix(transform);
    }

    static OpenMatrix4f epic(Matrix4f transform) {
        return OpenMatrix4f.importFromMojangMatrix(transform);
    }
}
