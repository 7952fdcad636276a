// Stand-in for Minecraft's net.minecraft.client.renderer.GameRenderer: one frame.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;

public class GameRenderer {
  private final Minecraft minecraft;
  private final Camera mainCamera = new Camera();
  private final ItemInHandRenderer itemInHandRenderer;
  private final MultiBufferSource.BufferSource bufferSource;
  public double lastLevelFov;
  public GuiGraphics lastGui;

  public GameRenderer(Minecraft minecraft, ItemInHandRenderer itemInHandRenderer, MultiBufferSource.BufferSource bufferSource) {
    this.minecraft = minecraft;
    this.itemInHandRenderer = itemInHandRenderer;
    this.bufferSource = bufferSource;
  }

  public Camera getMainCamera() { return mainCamera; }
  public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }
  /**
   * Always 70 here; Minecraft derives it from options and player state.
   */
  private double getFov(Camera camera, float partialTick, boolean useFovSetting) { return 70.0; }

  public void render(DeltaTracker deltaTracker, boolean renderLevel) {
    float partialTick = deltaTracker.getGameTimeDeltaPartialTick(true);
    CameraType view = minecraft.options.getCameraType();
    if (renderLevel && minecraft.player != null) {
      mainCamera.setup(minecraft.level, minecraft.player, !view.isFirstPerson(), false, partialTick);
      lastLevelFov = getFov(mainCamera, partialTick, true);
      // Hands always full bright here; Minecraft uses the player's light.
      if (view.isFirstPerson()) itemInHandRenderer.renderHandsWithItems(partialTick, new PoseStack(), bufferSource, minecraft.player, LightTexture.FULL_BRIGHT);
    }
    lastGui = new GuiGraphics(minecraft, bufferSource);
    minecraft.gui.render(lastGui, deltaTracker);
    if (minecraft.screen != null) minecraft.screen.render(lastGui, 0, 0, partialTick);
    lastGui.flush();
  }
}
