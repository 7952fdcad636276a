/*
 * Renders the onager, with the loaded projectile drawn as a block on the "load" bone and a winch
 * rope drawn in model space from the drum to the arm. The projectile layer supplies a block only
 * while winding time is zero or less. It scales grapeshot larger than stone and gives fire pots
 * their own turn and shrink. The rope's length comes from a fixed winch geometry: a rest length, a
 * slack take-up while winding, and the turns read from the drum's parent-bone rotation. The rope
 * is skipped until both anchor bones exist and are built.
 */
package me.calderia.siegeworks.client.entity.onager;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Optional;

import me.calderia.axiomata.blueprint.api.construction.ConstructionGeometry;
import me.calderia.siegeworks.api.SiegeOperationState;
import me.calderia.siegeworks.client.entity.TowedSiegeRenderer;
import me.calderia.siegeworks.client.projectile.TrebuchetProjectileRenderer;
import me.calderia.siegeworks.client.rope.RopeRenderer;
import me.calderia.siegeworks.client.rope.SiegeRopeAnchors;
import me.calderia.siegeworks.entity.siege.OnagerEntity;
import me.calderia.siegeworks.item.SiegeAmmo;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

/**
 * Renders the onager with its loaded projectile on the "load" bone and the winch rope between drum and arm.
 */
public class OnagerRenderer extends TowedSiegeRenderer<OnagerEntity> {
    /**
     * These are the scale and upward offset for the loaded block on the "load" bone: grapeshot
     * uses the larger pair and every other ammo uses the stone pair.
     */
    private static final float LOADED_STONE_SCALE = 0.96f;
    private static final float LOADED_GRAPESHOT_SCALE = 1.536f;
    private static final double LOADED_STONE_Y_OFFSET = 0.3125;
    private static final double LOADED_GRAPESHOT_Y_OFFSET = 0.45650000125169754;
    private static final ResourceLocation ROPE_TEXTURE = MinecraftVersionCompat.id("siegeworks", "textures/entity/rope.png");

    /**
     * Rope anchor bones and the winch geometry used to work out how much rope is wound on the drum.
     */
    private static final String ARM_ANCHOR = "rope_arm";

    private static final String DRUM_ANCHOR = "rope_drum";
    private static final double ARM_RADIUS = 1.0;
    private static final double ARM_PIVOT_BELOW_DRUM = -0.1875;
    private static final double ARM_PIVOT_BEHIND_DRUM = -0.875;
    private static final double DRAWN_ANGLE = Math.toRadians(60.0);
    private static final double DRAWN_TURNS = 1.125;
    private static final double SLACK_AT_REST = 0.15;
    private static final double TRAILING_FRACTION = 0.85;
    private static final double SLACK_TAKE_UP_TURNS = 0.125;

    /**
     * spanAt(0) = hypot(0.8125, -0.875) ≈ 1.194, so with the 0.15 slack the rest length is about
     * 1.344.
     */
    private static final double ROPE_LENGTH = spanAt(0.0) + SLACK_AT_REST;
    /**
     * spanAt(60°) = hypot(0.3125, -0.009) ≈ 0.313, so each turn winds (1.344 - 0.313) / 1.125 ≈
     * 0.917 of rope. The 1.125 drawn turns then exactly shorten the rope to the drawn span.
     */
    private static final double WIND_PER_TURN = (ROPE_LENGTH - spanAt(DRAWN_ANGLE)) / DRAWN_TURNS;

    /**
     * This is the drum-to-arm-tip distance in the arm's plane: the tip sits at ARM_RADIUS from a
     * pivot offset from the drum by the two constants.
     */
    private static double spanAt(double armAngle) {
        return Math.hypot(ARM_PIVOT_BELOW_DRUM + ARM_RADIUS * Math.cos(armAngle), ARM_PIVOT_BEHIND_DRUM + ARM_RADIUS * Math.sin(armAngle));
    }

    public OnagerRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new OnagerModel());
        addRenderLayer(new BlockAndItemGeoLayer<>(this) {
            @Override
            protected BlockState getBlockForBone(GeoBone bone, OnagerEntity onager) {
                // Returning null draws nothing on this bone, so the projectile is hidden during
                // winding and the bone's other content is untouched.
                if ("load".equals(bone.getName()) && onager.getWindingTime() <= 0) {
                    return SiegeAmmo.projectileBlockState(onager.getAmmoLoaded());
                }
                return null;
            }

            @Override
            protected void renderBlockForBone(PoseStack poseStack, GeoBone bone, BlockState state,
                    OnagerEntity onager, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // Grapeshot gets its own scale and offset, and any other ammo, fire pots included,
                // uses the stone values before any further transform.
                boolean grapeshot = SiegeAmmo.isGrapeshotAmmoKey(onager.getAmmoLoaded());
                poseStack.pushPose();
                double yOffset = grapeshot ? LOADED_GRAPESHOT_Y_OFFSET : LOADED_STONE_Y_OFFSET;
                float scale = grapeshot ? LOADED_GRAPESHOT_SCALE : LOADED_STONE_SCALE;
                poseStack.translate(0.0, yOffset, 0.0);
                poseStack.scale(scale, scale, scale);
                if (SiegeAmmo.isFireAmmoKey(onager.getAmmoLoaded())) {
                    // The fire pot is laid over by -90° about X and then shrunk by 0.8333333 about
                    // y = -0.25 in that frame. The translate, scale, translate sequence leaves the
                    // point at -0.25 fixed.
                    poseStack.mulPose(Axis.XP.rotationDegrees(-90.0f));
                    poseStack.translate(0.0f, -0.25f, 0.0f);
                    poseStack.scale(0.8333333f, 0.8333333f, 0.8333333f);
                    poseStack.translate(0.0f, 0.25f, 0.0f);
                    TrebuchetProjectileRenderer.renderFirePot(poseStack, state, bufferSource, packedLight, packedOverlay);
                } else {
                    super.renderBlockForBone(poseStack, bone, state, onager, bufferSource, partialTick, packedLight, packedOverlay);
                }
                // Popping the pose keeps these transforms from leaking into the rest of the model.
                poseStack.popPose();
            }
        });
    }

    @Override
    protected void renderInModelSpace(PoseStack poseStack, OnagerEntity animatable, MultiBufferSource bufferSource,
            float partialTick, int packedLight) {
        renderWinchRope(poseStack, animatable, bufferSource, packedLight);
    }

    private void renderWinchRope(PoseStack poseStack, OnagerEntity onager,
            MultiBufferSource bufferSource, int packedLight) {
        Optional<Vec3> arm = SiegeRopeAnchors.modelPosition(getGeoModel(), ARM_ANCHOR);
        Optional<Vec3> drum = SiegeRopeAnchors.modelPosition(getGeoModel(), DRUM_ANCHOR);
        // The rope is drawn only when both anchor bones exist in the model and both are already
        // built in the construction state.
        if (arm.isEmpty() || drum.isEmpty()
                || !ConstructionGeometry.isBoneBuilt(onager, ARM_ANCHOR)
                || !ConstructionGeometry.isBoneBuilt(onager, DRUM_ANCHOR)) {
            return;
        }
        Vec3 start = drum.get();
        Vec3 armPosition = arm.get();
        // The current drum-to-arm distance is passed in as the span the rope shrinks to while
        // winding and takes when ready.
        double length = renderedRopeLength(onager, start.distanceTo(armPosition));
        Vec3 end = releasedEnd(start, armPosition, length);
        poseStack.pushPose();
        // The push and pop keep anything RopeRenderer changes on the pose from leaking out of the
        // rope draw.
        RopeRenderer.render(poseStack, bufferSource, ROPE_TEXTURE, start, end, length, packedLight);
        poseStack.popPose();
    }

    /**
     * The rope's length for the engine's state: while winding it shortens from the rest length to the anchor span as the
     * first turns take up the slack; when ready it is the anchor span; otherwise it is the rest length less what is wound.
     */
    private double renderedRopeLength(OnagerEntity onager, double anchorSpan) {
        SiegeOperationState state = onager.getOperationState();
        if (state == SiegeOperationState.WINDING) {
            // Take-up reaches 1 after 0.125 turns. At 0.0625 turns the rope is halfway between the
            // rest length and the current span.
            double takeUp = Mth.clamp(woundTurns() / SLACK_TAKE_UP_TURNS, 0.0, 1.0);
            return Mth.lerp(takeUp, ROPE_LENGTH, anchorSpan);
        }
        if (state == SiegeOperationState.READY) {
            return anchorSpan;
        }
        // For example, after 1 wound turn the rope is about 1.344 - 0.917 ≈ 0.427 long. The clamp
        // stops heavy winding from giving a negative length.
        return Math.max(0.0, ROPE_LENGTH - woundLength());
    }

    /**
     * Where the rope ends: at the arm when it reaches, otherwise part of the way from the drum towards the arm.
     */
    private static Vec3 releasedEnd(Vec3 drum, Vec3 arm, double length) {
        Vec3 toArm = arm.subtract(drum);
        double reach = toArm.length();
        // The small-reach test avoids dividing by a near-zero distance when the anchors coincide.
        if (reach <= length || reach < 0.0001) {
            return arm;
        }
        // For a short rope, the end lies 85% of its length along the drum-to-arm line. A reach of
        // 1.0 with a length of 0.5 puts the end 0.425 from the drum.
        return drum.add(toArm.scale(length * TRAILING_FRACTION / reach));
    }

    private double woundLength() {
        return woundTurns() * WIND_PER_TURN;
    }

    private double woundTurns() {
        // The turns are the absolute X rotation of the drum bone's parent divided by 2π, so π
        // radians gives 0.5 turns. A missing bone or a missing parent counts as zero.
        return getGeoModel().getBone(DRUM_ANCHOR)
                .map(bone -> Math.abs(bone.getParent() == null ? 0f : bone.getParent().getRotX()))
                .map(turnRadians -> turnRadians / (double) Mth.TWO_PI)
                .orElse(0.0);
    }
}
