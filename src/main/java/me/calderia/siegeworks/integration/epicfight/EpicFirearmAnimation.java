/*
 * Defines the Epic Fight animations that drive a firearm holder's body. They read no keyframes:
 * each clip is an empty one-second shell, and its pose is sampled every frame from EpicFirearmRig.
 * The third-person animation sets up a composite, middle-priority layer. The layer is masked to
 * the upper body, plus root and torso when aiming. That animation is linked to a first-person
 * viewmodel animation, built by viewmodel, as its POV animation. The viewmodel accessor is only
 * dereferenced in postInit, after construction.
 */
package me.calderia.siegeworks.integration.epicfight;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import yesman.epicfight.api.animation.AnimationClip;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.animation.types.DirectStaticAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.client.animation.AnimationSubFileReader;
import yesman.epicfight.api.client.animation.Layer;
import yesman.epicfight.api.client.animation.property.ClientAnimationProperties;
import yesman.epicfight.api.client.animation.property.JointMask;
import yesman.epicfight.api.client.animation.property.JointMaskEntry;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public final class EpicFirearmAnimation extends StaticAnimation {
    /**
     * Accessor for the first-person counterpart built by viewmodel; EpicFirearmAnimations hands
     * the same one to both the plain and the aiming variant.
     */
    private final AnimationManager.AnimationAccessor<DirectStaticAnimation> viewmodel;

    public EpicFirearmAnimation(AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, boolean aim, AnimationManager.AnimationAccessor<DirectStaticAnimation> viewmodel) {
        // 0.15 is the transition time and true makes the animation repeat, the same values the
        // viewmodel variant uses.
        super(0.15F, true, accessor, Armatures.BIPED);
        this.viewmodel = viewmodel;
        addProperty(ClientAnimationProperties.LAYER_TYPE, Layer.LayerType.COMPOSITE_LAYER);
        addProperty(ClientAnimationProperties.PRIORITY, Layer.Priority.MIDDLE);
        // In first person the camera serves as the root transformation, and both arms and both
        // sleeves are flagged true.
        addProperty(ClientAnimationProperties.POV_SETTINGS, new AnimationSubFileReader.PovSettings(null,
                Map.of("leftArm", true, "rightArm", true, "leftSleeve", true, "rightSleeve", true),
                AnimationSubFileReader.PovSettings.RootTransformation.CAMERA, null, false, false, false));
        // The mask limits the layer to the chest, head and both arm chains down to the tool
        // joints, so other joints keep whatever lower layers play. The list is mutable so the
        // aiming variant can extend it.
        List<JointMask> joints = new ArrayList<>(List.of(JointMask.of("Chest"), JointMask.of("Head"),
                JointMask.of("Shoulder_R"), JointMask.of("Arm_R"), JointMask.of("Hand_R"), JointMask.of("Elbow_R"), JointMask.of("Tool_R"),
                JointMask.of("Shoulder_L"), JointMask.of("Arm_L"), JointMask.of("Hand_L"), JointMask.of("Elbow_L"), JointMask.of("Tool_L")));
        // Aiming also drives the root and torso joints
        if (aim) {
            joints.add(JointMask.of("Root"));
            joints.add(JointMask.of("Torso"));
        }
        addProperty(ClientAnimationProperties.JOINT_MASK, JointMaskEntry.builder()
                .defaultMask(JointMask.JointMaskSet.of(joints.toArray(JointMask[]::new))).create());
    }

    @Override
    public void postInit() {
        super.postInit();
        addProperty(ClientAnimationProperties.POV_ANIMATION, viewmodel.get());
    }

    @Override
    public void loadAnimation() {
        // The clip holds no keyframes; its one-second length only gives the repeating animation a
        // duration, since every pose comes from getPoseByTime.
        this.animationClip = new AnimationClip();
        this.animationClip.setClipTime(1.0F);
    }

    @Override
    public Pose getPoseByTime(LivingEntityPatch<?> patch, float time, float partialTick) {
        // Sampling runs only on the logical client; the server side gets an empty Pose instead of
        // touching the rig.
        return patch.getOriginal().level().isClientSide ? EpicFirearmRig.sample(patch, partialTick).pose() : new Pose();
    }

    static DirectStaticAnimation viewmodel(AnimationManager.AnimationAccessor<DirectStaticAnimation> accessor) {
        // The id is captured up front and returned by both id methods, so the anonymous instance
        // reports the id the builder assigned to the accessor.
        int registeredId = accessor.id();
        return new DirectStaticAnimation(0.15F, true, accessor.registryName(), Armatures.BIPED) {
            @Override
            public int getId() {
                return registeredId;
            }

            @Override
            public int id() {
                return registeredId;
            }

            @Override
            public void loadAnimation() {
                this.animationClip = new AnimationClip();
                this.animationClip.setClipTime(1.0F);
            }

            @Override
            public Pose getPoseByTime(LivingEntityPatch<?> patch, float time, float partialTick) {
                // Unlike the third-person animation, this samples the view rig without any
                // client-side check.
                return EpicFirearmRig.sampleView(patch, partialTick).pose();
            }
        };
    }
}
