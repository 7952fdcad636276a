/*
 * Draws an entity into a rectangular GUI area, scaled and centred to fit with a 6-pixel margin on
 * each side. It returns the final pose matrix so callers can project model-space points onto the
 * screen. The model's on-screen extent comes from a caller-supplied box, whose eight rotated
 * corners are measured. Without a box, it comes from a dry render into PlateBounds, and that
 * measurement is cached per entity and yaw. Returns null when the extent gives no usable scale.
 */
package me.calderia.siegeworks.client.guide;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

final class GuideModelPreview {
    private record View(Entity entity, float yaw) {
    }

    private final Map<View, PlateBounds> measured = new HashMap<>();

    @Nullable
    <T extends Entity> Matrix4f render(GuiGraphics graphics, T model, int x, int y, int width, int height, @Nullable AABB fixedBounds, float yaw) {
        // The 23 degree tilt about X is applied after the caller's yaw about Y, and the same
        // rotation is used for both measuring and drawing, so the bounds match the drawn model.
        Quaternionf rotation = Axis.XP.rotationDegrees(23.0F).mul(Axis.YP.rotationDegrees(yaw));
        var dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        PlateBounds bounds;
        if (fixedBounds != null) {
            bounds = new PlateBounds();
            // Each bit of index picks min or max on one axis, so 0 to 7 covers all eight corners
            // of the box.
            for (int index = 0; index < 8; index++) {
                Vector3f corner = new Vector3f(
                        (index & 1) == 0 ? (float) fixedBounds.minX : (float) fixedBounds.maxX,
                        (index & 2) == 0 ? (float) fixedBounds.minY : (float) fixedBounds.maxY,
                        (index & 4) == 0 ? (float) fixedBounds.minZ : (float) fixedBounds.maxZ).rotate(rotation);
                bounds.include(corner.x, corner.y);
            }
        } else {
            // Bounds are keyed by entity and yaw, so a new yaw measures again; nothing in this
            // class removes entries.
            bounds = measured.computeIfAbsent(new View(model, yaw), view -> {
                PlateBounds plate = new PlateBounds();
                PoseStack measuringPose = new PoseStack();
                measuringPose.mulPose(rotation);
                // Every render type maps to the same recording consumer, so only vertex positions
                // are gathered and nothing reaches the screen.
                dispatcher.getRenderer(model).render(model, 0.0F, 0.0F, measuringPose, type -> plate, LightTexture.FULL_BRIGHT);
                return plate;
            });
        }
        // Subtracting 12 leaves 6 pixels on each side. Example: width 112, height 72 and bounds
        // spanning 2 by 1 give min(100 / 2, 60 / 1) = 50.
        float scale = Math.min((width - 12) / (bounds.maxX - bounds.minX), (height - 12) / (bounds.maxY - bounds.minY));
        // An empty measurement leaves infinite bounds and a scale of zero; a zero span gives an
        // infinite or NaN scale, and an area 12 pixels or smaller gives zero or less; all of these
        // draw nothing.
        if (!Float.isFinite(scale) || scale <= 0.0F) {
            return null;
        }
        // Pending GUI draws are flushed first so the scissor and entity lighting set next do not
        // apply to them.
        graphics.flush();
        graphics.enableScissor(x, y, x + width, y + height);
        PoseStack pose = graphics.pose();
        pose.pushPose();
        Lighting.setupForEntityInInventory();
        try {
            // The x offset puts the bounds' midpoint at the area's centre; y adds because the
            // following scale flips Y, making model-up point screen-up; z pushes the model 100
            // forward in depth.
            pose.translate(x + (width - (bounds.minX + bounds.maxX) * scale) / 2.0F,
                    y + (height + (bounds.minY + bounds.maxY) * scale) / 2.0F,
                    100.0F);
            pose.scale(scale, -scale, scale);
            pose.mulPose(rotation);
            dispatcher.getRenderer(model).render(model, 0.0F, 0.0F, pose, graphics.bufferSource(), LightTexture.FULL_BRIGHT);
            // Flushes while the scissor and entity lighting are still set, so the entity is drawn
            // under them.
            graphics.flush();
            // Copied before popPose in the finally block discards the pose, so the caller keeps
            // the model-to-screen transform.
            return new Matrix4f(pose.last().pose());
        } finally {
            Lighting.setupFor3DItems();
            pose.popPose();
            graphics.disableScissor();
        }
    }

    /**
     * Records only the 2D extent of the vertices it receives; every other vertex attribute is
     * accepted and ignored.
     */
    private static final class PlateBounds implements VertexConsumer {
        float minX = Float.POSITIVE_INFINITY, maxX = Float.NEGATIVE_INFINITY;
        float minY = Float.POSITIVE_INFINITY, maxY = Float.NEGATIVE_INFINITY;

        void include(float x, float y) {
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            include(x, y);
            return this;
        }

        @Override
        public VertexConsumer setColor(int r, int g, int b, int a) {
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            return this;
        }

        @Override
        public VertexConsumer setUv1(int u, int v) {
            return this;
        }

        @Override
        public VertexConsumer setUv2(int u, int v) {
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            return this;
        }
    }
}
