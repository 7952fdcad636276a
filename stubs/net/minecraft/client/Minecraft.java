// Stand-in for Minecraft's net.minecraft.client.Minecraft: the client.
package net.minecraft.client;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.particle.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.entity.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.level.*;

public class Minecraft {
  private static Minecraft instance;
  public final Options options = new Options();
  public final Font font = new Font();
  public final Gui gui = new Gui();
  public final ParticleEngine particleEngine = new ParticleEngine();
  public LocalPlayer player;
  public ClientLevel level;
  public MultiPlayerGameMode gameMode;
  public Screen screen;
  /**
   * The partial tick is always 0 in this stub, unlike Minecraft, whose timer gives the fraction of
   * the current tick that has elapsed.
   */
  private final DeltaTracker timer = runsNormally -> 0;
  private final EntityModelSet entityModels = new EntityModelSet();
  private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
  private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
  private final ItemRenderer itemRenderer = new ItemRenderer(new BlockEntityWithoutLevelRenderer(blockEntityRenderDispatcher, entityModels));
  private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(itemRenderer, entityModels);
  private final ResourceManager resourceManager = new MultiPackResourceManager(PackType.CLIENT_RESOURCES);
  public final GameRenderer gameRenderer = new GameRenderer(this, entityRenderDispatcher.getItemInHandRenderer(), MultiBufferSource.immediate());

  private Minecraft() { instance = this; }

  public static synchronized Minecraft getInstance() { return instance == null ? new Minecraft() : instance; }

  public void setScreen(Screen next) {
    screen = next;
    // The screen is sized to a fixed 640 by 360 here, unlike Minecraft, which uses the window's
    // scaled GUI size and first calls removed on the old screen.
    if (next != null) next.init(this, 640, 360);
  }

  public void tick() {
    NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
    if (screen != null) screen.tick();
    if (level != null && (screen == null || !screen.isPauseScreen())) level.tick();
    NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
  }

  /** Leaves the world: the client level unloads. */
  public void disconnect() {
    if (level != null) NeoForge.EVENT_BUS.post(new LevelEvent.Unload(level));
    level = null;
    player = null;
  }

  public ResourceManager getResourceManager() { return resourceManager; }
  public Entity getCameraEntity() { return player; }
  public DeltaTracker getTimer() { return timer; }
  public ItemRenderer getItemRenderer() { return itemRenderer; }
  public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
  public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }
  public BlockRenderDispatcher getBlockRenderer() { return blockRenderer; }
  public EntityModelSet getEntityModels() { return entityModels; }
}
