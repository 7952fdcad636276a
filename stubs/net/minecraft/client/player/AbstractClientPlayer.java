// Stand-in for Minecraft's net.minecraft.client.player.AbstractClientPlayer: a client player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.*;
import net.minecraft.client.resources.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;

public abstract class AbstractClientPlayer extends Player {
  /**
   * Always the wide default skin here; Minecraft looks it up per player.
   */
  private final PlayerSkin skin = new PlayerSkin(ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png"), PlayerSkin.Model.WIDE);

  public AbstractClientPlayer(ClientLevel level, String name) { super(level, BlockPos.ZERO, 0, name); }

  public PlayerSkin getSkin() { return skin; }
  public boolean isModelPartShown(PlayerModelPart part) { return true; }
}
