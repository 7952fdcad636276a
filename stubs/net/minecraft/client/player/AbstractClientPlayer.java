// Stand-in for Minecraft's net.minecraft.client.player.AbstractClientPlayer: a player as the client sees it, with its skin.
package net.minecraft.client.player;

import java.util.*;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.*;

public abstract class AbstractClientPlayer extends Player {
  public final ClientLevel clientLevel;
  public final Set<PlayerModelPart> shownParts = EnumSet.allOf(PlayerModelPart.class);
  private PlayerSkin skin = new PlayerSkin(ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png"), null, null, null,
    PlayerSkin.Model.WIDE, true);

  public AbstractClientPlayer(ClientLevel level, String name) {
    super(level, BlockPos.ZERO, 0.0F, name);
    clientLevel = level;
  }

  public PlayerSkin getSkin() { return skin; }

  public boolean isModelPartShown(PlayerModelPart part) { return shownParts.contains(part); }
}
