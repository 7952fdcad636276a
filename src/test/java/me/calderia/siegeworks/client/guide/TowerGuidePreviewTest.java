/*
 * Renders the siege tower guide model the way the manual's tower page does, then draws its
 * numbered callouts with the transform the model render returned. It checks the labels' text,
 * order and placement.
 */
package me.calderia.siegeworks.client.guide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLauncher;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class TowerGuidePreviewTest {

    @Test
    void theManualDrawsTheTowerWithItsNumberedCallouts() {
        ClientLevel level = new ClientLevel(Level.OVERWORLD, StandInLauncher.start().level().getRecipeManager());
        Minecraft minecraft = Minecraft.getInstance();
        MultiBufferSource.BufferSource buffers = MultiBufferSource.immediate();
        GuiGraphics graphics = new GuiGraphics(minecraft, buffers);
        // The model registry's entry for "siege_tower" must be a TowerGuidePreview; any other type
        // fails the cast.
        TowerGuidePreview tower = (TowerGuidePreview) new GuideEngineModels().get("siege_tower", level);

        // As the manual's tower page: the model in a 190×220 view at yaw -148, then the callouts.
        Matrix4f transform = new GuideModelPreview().render(graphics, tower, 20, 10, 190, 220, null, -148.0F);
        // A non-null transform and non-empty buffers show that the model was actually drawn.
        assertNotNull(transform);
        assertFalse(buffers.buffers.isEmpty());
        // Callouts go in a label column at x 215 in colour 0x324f65. The transform places each
        // label beside its bone on screen.
        tower.drawCallouts(graphics, minecraft.font, transform, 215, 0x324f65);

        assertEquals(List.of("1", "1", "2"), graphics.texts.stream().map(GuiGraphics.Text::text).toList());
        // The lower stairs bone is labelled lower on the page than the upper one.
        assertTrue(graphics.texts.get(0).y() > graphics.texts.get(1).y());
        graphics.texts.forEach(text -> {
            assertEquals(215, text.x());
            // Every label lies strictly inside the view's vertical span, from y 10 to 10 + 220 =
            // 230.
            assertTrue(text.y() > 10 && text.y() < 230);
        });
    }
}
