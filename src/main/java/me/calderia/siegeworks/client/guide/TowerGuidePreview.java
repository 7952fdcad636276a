/*
 * A siege tower entity fixed in one look for the guide: leather on the bottom only, and the bridge
 * at a constant angle and three-quarter progress. drawCallouts takes the matrix returned by
 * GuideModelPreview.render and turns it into the model's own orientation. It then marks three
 * bones with numbered leader lines that run to a label column on the right.
 */
package me.calderia.siegeworks.client.guide;

import me.calderia.siegeworks.client.entity.siegetower.SiegeTowerRenderer;
import me.calderia.siegeworks.client.rope.SiegeRopeAnchors;
import me.calderia.siegeworks.entity.siege.SiegeTowerEntity;
import me.calderia.siegeworks.registry.SiegeworksEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;
import org.joml.Vector3f;

final class TowerGuidePreview extends SiegeTowerEntity {
    /**
     * getBridgeTargetProgress reads the rendered value, so target and rendered progress always
     * agree at 0.75.
     */
    private static final float LEVEL_BRIDGE_PROGRESS = 0.75F;

    TowerGuidePreview(ClientLevel level) {
        super(SiegeworksEntities.SIEGE_TOWER_ENTITY.get(), level);
    }

    @Override
    public boolean hasLeatherBottom() {
        return true;
    }

    @Override
    public boolean hasLeatherTop() {
        return false;
    }

    @Override
    public float getRenderedBridgeAngleRadians(float partialTick) {
        return Mth.HALF_PI;
    }

    @Override
    public float getRenderedBridgeProgress(float partialTick) {
        return LEVEL_BRIDGE_PROGRESS;
    }

    @Override
    public float getBridgeTargetProgress() {
        return getRenderedBridgeProgress(0.0F);
    }

    /**
     * Does nothing unless the tower's renderer is a SiegeTowerRenderer. The projection is changed
     * in place, so the caller must pass a matrix it no longer needs unchanged.
     */
    void drawCallouts(GuiGraphics graphics, Font font, Matrix4f projection, int right, int color) {
        if (Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(this) instanceof SiegeTowerRenderer renderer) {
            // Turn the projection into the model's own orientation before projecting bone positions.
            projection.rotateY(Mth.PI).translate(0.0F, 0.01F, 0.0F);
            graphics.pose().pushPose();
            // Draw the callouts in front of the rendered model.
            graphics.pose().translate(0.0F, 0.0F, 220.0F);
            // Both stairs bones share label 1, and any bone with no model position is skipped
            // without a mark.
            mark(graphics, font, projection, renderer, "stairs_d", "1", right, color);
            mark(graphics, font, projection, renderer, "stairs_u", "1", right, color);
            mark(graphics, font, projection, renderer, "axis", "2", right, color);
            graphics.pose().popPose();
        }
    }

    private void mark(GuiGraphics graphics, Font font, Matrix4f projection, SiegeTowerRenderer renderer, String bone, String number, int right, int color) {
        SiegeRopeAnchors.modelPosition(renderer.getGeoModel(), bone).ifPresent(anchor -> {
            Vector3f point = projection.transformPosition(new Vector3f((float) anchor.x, (float) anchor.y, (float) anchor.z));
            // From the rounded screen point, a line runs to three pixels before the label column,
            // with a 3 by 3 dot on the point and the label at right, raised 4 pixels.
            int x = Math.round(point.x), y = Math.round(point.y);
            // Line and dot are forced opaque, while the text uses the colour as given.
            graphics.hLine(x, right - 3, y, 0xff000000 | color);
            graphics.fill(x - 1, y - 1, x + 2, y + 2, 0xff000000 | color);
            graphics.drawString(font, number, right, y - 4, color, false);
        });
    }
}
