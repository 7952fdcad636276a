// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayerGameMode: a server player's game mode and item/block use.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
  protected final ServerPlayer player;
  protected ServerLevel level;
  private GameType gameModeForPlayer = GameType.SURVIVAL;

  public ServerPlayerGameMode(ServerPlayer player) {
    this.player = player;
    this.level = player.serverLevel();
  }

  public GameType getGameModeForPlayer() { return gameModeForPlayer; }
  public boolean isCreative() { return gameModeForPlayer.isCreative(); }
  public boolean isSurvival() { return gameModeForPlayer.isSurvival(); }

}
