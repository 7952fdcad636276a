// Stand-in for Minecraft's net.minecraft.client.renderer.GameRenderer: camera, field of view and first-person hands per frame.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.Entity;

public class GameRenderer {
  private final Minecraft minecraft;
  private final Camera mainCamera = new Camera();
  private final ItemInHandRenderer itemInHandRenderer;
  private final MultiBufferSource.BufferSource bufferSource;
  public double lastLevelFov, lastHandFov;
  public GuiGraphics lastGui;

  public GameRenderer(Minecraft minecraft, ItemInHandRenderer itemInHandRenderer, MultiBufferSource.BufferSource bufferSource) {
    this.minecraft = minecraft;
    this.itemInHandRenderer = itemInHandRenderer;
    this.bufferSource = bufferSource;
  }

  public Camera getMainCamera() { return mainCamera; }
  public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }

  private double getFov(Camera camera, float partialTick, boolean useFovSetting) {
    return useFovSetting ? minecraft.options.fov().get() : 70.0;
  }

  public void render(DeltaTracker deltaTracker, boolean renderLevel) {
    if (renderLevel) renderLevel(deltaTracker);
    lastGui = new GuiGraphics(minecraft, bufferSource);
    minecraft.gui.render(lastGui, deltaTracker);
    if (minecraft.screen != null) minecraft.screen.render(lastGui, 0, 0, deltaTracker.getGameTimeDeltaPartialTick(false));
    lastGui.flush();
  }

  public void renderLevel(DeltaTracker deltaTracker) {
    float partialTick = deltaTracker.getGameTimeDeltaPartialTick(true);
    Entity view = minecraft.getCameraEntity();
    if (view == null || minecraft.level == null) return;
    mainCamera.setup(minecraft.level, view, !minecraft.options.getCameraType().isFirstPerson(),
      minecraft.options.getCameraType().isMirrored(), partialTick);
    lastLevelFov = getFov(mainCamera, partialTick, true);
    RenderSystem.getProjectionMatrix().setPerspective((float) Math.toRadians(lastLevelFov), 16.0F / 9.0F, 0.05F, 256.0F);
    lastHandFov = getFov(mainCamera, partialTick, false);
    if (minecraft.options.getCameraType().isFirstPerson() && minecraft.player != null && !minecraft.options.hideGui) {
      itemInHandRenderer.renderHandsWithItems(partialTick, new PoseStack(), bufferSource, minecraft.player, LightTexture.FULL_BRIGHT);
    }
  }
}
