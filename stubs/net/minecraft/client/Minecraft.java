// Stand-in for Minecraft's net.minecraft.client.Minecraft: the client singleton holding player, level, screen and renderers.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.*;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.entity.Entity;

public class Minecraft {
  private static Minecraft instance;
  public final Options options = new Options();
  public final Font font = new Font();
  public final Gui gui = new Gui();
  public final ParticleEngine particleEngine = new ParticleEngine();
  public final GameRenderer gameRenderer;
  public LocalPlayer player;
  public ClientLevel level;
  public MultiPlayerGameMode gameMode;
  public Screen screen;
  public final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
  private final Window window = new Window(1280, 720, 2);
  private final DeltaTracker.Timer timer = new DeltaTracker.Timer();
  private final EntityModelSet entityModels = new EntityModelSet();
  private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
  private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
  private final ItemRenderer itemRenderer;
  private final EntityRenderDispatcher entityRenderDispatcher;
  private ResourceManager resourceManager;
  private Entity cameraEntity;

  private Minecraft() {
    instance = this;
    itemRenderer = new ItemRenderer(new BlockEntityWithoutLevelRenderer(blockEntityRenderDispatcher, entityModels));
    entityRenderDispatcher = new EntityRenderDispatcher(this, itemRenderer, blockRenderer, font, entityModels);
    gameRenderer = new GameRenderer(this, entityRenderDispatcher.getItemInHandRenderer(), MultiBufferSource.immediate());
  }

  public static synchronized Minecraft getInstance() {
    return instance == null ? new Minecraft() : instance;
  }

  public void setScreen(Screen next) {
    if (screen != null) screen.removed();
    screen = next;
    if (next != null) next.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
  }

  public void tick() {
    if (screen != null) screen.tick();
    if (level != null && !isPaused()) level.tick();
    gui.tick(false);
    particleEngine.tick();
  }

  public ResourceManager getResourceManager() {
    if (resourceManager == null) resourceManager = new MultiPackResourceManager(PackType.CLIENT_RESOURCES);
    return resourceManager;
  }

  public Entity getCameraEntity() { return cameraEntity == null ? player : cameraEntity; }
  public DeltaTracker.Timer getTimer() { return timer; }
  public Window getWindow() { return window; }
  public ItemRenderer getItemRenderer() { return itemRenderer; }
  public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
  public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }
  public BlockRenderDispatcher getBlockRenderer() { return blockRenderer; }
  public EntityModelSet getEntityModels() { return entityModels; }
  public boolean isPaused() { return screen != null && screen.isPauseScreen(); }
}
